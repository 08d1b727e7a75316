/*
 * Fills each invitation record row with the friend's nickname, phone number and status text from a
 * share-list entity.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.ShareListInfoEntity;

import java.util.List;

/**
 * 邀请记录列表
 */
class InvitationListAdapter extends BaseListAdapter2<ShareListInfoEntity> {
    final MyInvitationListActivity activity;

    InvitationListAdapter(MyInvitationListActivity myInvitationListActivity, Context context, int layoutRes, List items) {
        super(context, layoutRes, items);
        this.activity = myInvitationListActivity;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, ShareListInfoEntity shareListInfoEntity) {
        // An empty or null nickname hides its text view so the row shows no blank line. The text
        // is still set below.
        if (TextUtils.isEmpty(shareListInfoEntity.getNickname())) {
            viewHolder.findView(R.id.textview_friendname).setVisibility(View.GONE);
        } else {
            // Visibility is reset both ways because rows are recycled, and a view hidden for one
            // record would otherwise stay hidden for the next.
            viewHolder.findView(R.id.textview_friendname).setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.textview_friendname, shareListInfoEntity.getNickname());
        viewHolder.setText(R.id.textview_phone, shareListInfoEntity.getMobile());
        viewHolder.setText(R.id.textview_state, shareListInfoEntity.getDesc());
    }
}
