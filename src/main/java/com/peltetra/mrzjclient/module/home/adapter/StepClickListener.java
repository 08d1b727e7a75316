/*
 * Click handler for one step row: it forwards the click to the adapter's ItemClickListener with
 * the row view and the position fixed when the row was bound.
 */
package com.peltetra.mrzjclient.module.home.adapter;

import android.view.View;

class StepClickListener implements View.OnClickListener {
    final ServiceStepAdapter adapter;
    final ServiceStepAdapter.ServiceStepViewHolder holder;
    final int position;

    StepClickListener(ServiceStepAdapter adapter, ServiceStepAdapter.ServiceStepViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
