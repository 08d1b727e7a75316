/*
 * Binds each card row from the cards list by row position. It colours the row with the card's
 * background colour, fills the title, price and present text, and attaches a click listener that
 * opens that card's details.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Context;
import android.graphics.Color;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.CardEntity;

import java.util.List;

class CardListAdapter extends BaseListAdapter2<CardEntity> {
    /**
     * Activity the click listener uses to start the detail screen and receive its result.
     */
    final MyBalanceActivity activity;
    final List list;

    /**
     * items feeds the base adapter, while cards is the one rows and clicks read from, so both must
     * stay index-aligned.
     */
    CardListAdapter(MyBalanceActivity myBalanceActivity, Context context, int layoutRes, List items, List cards) {
        super(context, layoutRes, items);
        this.activity = myBalanceActivity;

        this.list = cards;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, CardEntity cardEntity) {
        // The position, not the entity passed in, picks the card, which is why the two lists must
        // line up.
        int position = viewHolder.getPosition();
        // A missing or malformed colour string makes parseColor throw. The error is only logged,
        // and the row keeps whatever background it had, which on a recycled view may be another
        // card's colour.
        try {
            viewHolder.getConvertView().setBackgroundColor(Color.parseColor(((CardEntity) this.list.get(position)).getBackgroudColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.setText(R.id.textview_card_type, ((CardEntity) this.list.get(position)).getTitle());
        viewHolder.setText(R.id.textview_price, ((CardEntity) this.list.get(position)).getPrice());
        viewHolder.setText(R.id.textview_present, ((CardEntity) this.list.get(position)).getPresent());
        // A fresh listener on each bind ties the click to this row's current position.
        viewHolder.getConvertView().setOnClickListener(new CardClickListener(this, position));
    }
}
