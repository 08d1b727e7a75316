/*
 * Wires the detail screen's views to OrderCardDetailActivity: bind looks up each view in source by
 * id, casts it to the field's type and stores it on the target, then attaches click forwarding for
 * the phone number and the follow-up row; unbind clears the stored fields. bind must run after the
 * layout is set, because every lookup is required and a missing id stops binding with an error
 * that names the field or method given in the description string.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;

public class OrderCardDetailActivity$$ViewBinder<T extends com.peltetra.mrzjclient.module.order.OrderCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast with the same id, so a view of the wrong class fails at
    // this step rather than later in the activity.
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
    target.viewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
    view = finder.findRequiredView(source, R.id.textview_status, "field 'textviewStatus'");
    target.textviewStatus = finder.castView(view, R.id.textview_status, "field 'textviewStatus'");
    view = finder.findRequiredView(source, R.id.textview_order_time, "field 'textviewOrderTime'");
    target.textviewOrderTime = finder.castView(view, R.id.textview_order_time, "field 'textviewOrderTime'");
    view = finder.findRequiredView(source, R.id.textview_orderno, "field 'textviewOrderno'");
    target.textviewOrderno = finder.castView(view, R.id.textview_orderno, "field 'textviewOrderno'");
    view = finder.findRequiredView(source, R.id.tv_order_make, "field 'tvOrderMake'");
    target.tvOrderMake = finder.castView(view, R.id.tv_order_make, "field 'tvOrderMake'");
    view = finder.findRequiredView(source, R.id.tv_order_maketime, "field 'tvOrderMaketime'");
    target.tvOrderMaketime = finder.castView(view, R.id.tv_order_maketime, "field 'tvOrderMaketime'");
    view = finder.findRequiredView(source, R.id.linear_card, "field 'linearCard'");
    target.linearCard = finder.castView(view, R.id.linear_card, "field 'linearCard'");
    view = finder.findRequiredView(source, R.id.tv_service_telephone, "field 'tvServiceTelephone' and method 'onClick'");
    target.tvServiceTelephone = finder.castView(view, R.id.tv_service_telephone, "field 'tvServiceTelephone'");
    // The phone view is both a field and a click source; its debouncing listener passes the
    // clicked view to onClick, which branches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.viewError = finder.castView(view, R.id.view_error, "field 'viewError'");
    // This row has no field, only a click handler, so unbind below has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_service_follow, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.viewTitlebar = null;
    target.textviewStatus = null;
    target.textviewOrderTime = null;
    target.textviewOrderno = null;
    target.tvOrderMake = null;
    target.tvOrderMaketime = null;
    target.linearCard = null;
    target.tvServiceTelephone = null;
    target.viewError = null;
  }
}
