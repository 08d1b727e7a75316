/*
 * Reacts to the quantity counter. Each change stores the new number in the activity's count, sends
 * one of two analytics events depending on direction, and reselects the rule whose number equals
 * the count. It then has the activity rebind its rules and note visibility, and it reads and
 * writes the activity's package-level fields directly.
 */
package com.peltetra.mrzjclient.module.home;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.view.NumberCountView;
import com.peltetra.mrzjclient.entity.ServiceActivityEntity;
import com.umeng.analytics.MobclickAgent;

class NumberChangeListener implements NumberCountView.OnNumChangedListener {

    final ServiceDetailActivity activity;

    NumberChangeListener(ServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumChanged(NumberCountView view, int number,
            int change) {
        // Stored first because the rule loop below compares against activity.count.
        activity.count = number;
        // A change of zero sends neither event.
        if (change > 0) {
            MobclickAgent.onEvent(activity, "2014");
        }
        if (change < 0) {
            MobclickAgent.onEvent(activity, "2015");
        }
        activity.resetCountOnEmpty = false;
        // Clears every selection and selects the first rule whose number equals the count, so at
        // most one match is selected. A product without rules has none to clear.
        boolean matched = false;
        for (int i = 0; activity.activityRules != null && i < activity.activityRules.size(); i++) {
            ServiceActivityEntity entity = activity.activityRules.get(i);
            activity.activityRules.get(i).setSelect(false);
            if (!matched && activity.count == entity.getNumber()) {
                entity.setSelect(true);
                matched = true;
            }
        }
        // Rebinding runs after the selection loop so the views show the final selection.
        activity.bindActivities();
        activity.updateNoteVisibility();
    }

    @Override
    public void onMinReached(NumberCountView view, int value) {
    }

    @Override
    public void onMaxReached(NumberCountView view, int value) {
        // For a maximum of 5 the toast reads the first string, then 5, then the second string.
        ToastUtils.showToast(activity.getApplicationContext(),
                activity.getResources().getString(R.string.str_name_program_buy_most) + value
                        + activity.getResources().getString(R.string.str_name_ge));
    }

}
