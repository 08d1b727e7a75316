/*
 * Click handler for one activity rule: it deselects the other rules in the activity's list,
 * selects its own rule and has the activity rebind the rule views.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import com.peltetra.mrzjclient.entity.ServiceActivityEntity;

class ServiceActivityClickListener implements View.OnClickListener {

    final ServiceDetailActivity activity;

    final ServiceActivityEntity entity;

    ServiceActivityClickListener(ServiceDetailActivity activity, ServiceActivityEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        for (int j = 0; j < activity.activityRules.size(); j++) {

            // Entries are compared by hashCode, so any entry whose hash equals the clicked one's
            // keeps its selection state.
            if (activity.activityRules.get(j).hashCode() != entity.hashCode()) {
                activity.activityRules.get(j).setSelect(false);
            }
        }
        entity.setSelect(true);
        activity.bindActivities();
    }
}
