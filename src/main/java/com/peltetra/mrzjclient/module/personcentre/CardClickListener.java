/*
 * Opens the balance-detail screen for the tapped card, handing it the card's assets id and
 * background colour and waiting for a result.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Intent;
import android.view.View;

import com.peltetra.mrzjclient.entity.CardEntity;

class CardClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final int position;

    CardClickListener(CardListAdapter cardListAdapter, int position) {
        this.adapter = cardListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity.getApplicationContext(), BalanceDetailActivity.class);
        // The card is looked up in the adapter's cards list by the position captured at bind time,
        // not from the base adapter's own items.
        intent.putExtra("assetsId", ((CardEntity) this.adapter.list.get(this.position)).getAssetsId());
        intent.putExtra("backgroudColor", ((CardEntity) this.adapter.list.get(this.position)).getBackgroudColor());
        // The screen is started from the activity for a result with request code 6144, so the
        // outcome returns to the activity rather than the adapter.
        this.adapter.activity.startActivityForResult(intent, 6144);
    }
}
