/*
 * Binds SendMsgActivity to its layout. bind finds the title bar, the phone and code fields and the
 * send-code button, stores them in the activity, and attaches a SendCodeButtonClickListener to the
 * send-code button and a NextButtonClickListener to the next button. unbind nulls the four stored
 * fields.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class SendMsgActivity$$ViewBinder<T extends com.peltetra.mrzjclient.module.account.SendMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.register_putin_phone, "field 'mRegisterPutinPhone'");
    target.mRegisterPutinPhone = finder.castView(view, R.id.register_putin_phone, "field 'mRegisterPutinPhone'");
    view = finder.findRequiredView(source, R.id.register_putin_securitycode, "field 'mRegisterPutinSecuritycode'");
    target.mRegisterPutinSecuritycode = finder.castView(view, R.id.register_putin_securitycode, "field 'mRegisterPutinSecuritycode'");
    // One lookup serves both the field and the listener, so the stored button is the same view
    // that receives clicks.
    view = finder.findRequiredView(source, R.id.button_register_securtiy_code, "field 'mButtonRegisterSecurtiyCode' and method 'onViewClick'");
    target.mButtonRegisterSecurtiyCode = finder.castView(view, R.id.button_register_securtiy_code, "field 'mButtonRegisterSecurtiyCode'");
    view.setOnClickListener(new SendCodeButtonClickListener(this, target));
    // The next button is looked up only to attach a listener and is not stored, so unbind leaves
    // it alone.
    view = finder.findRequiredView(source, R.id.register_next_button, "method 'onViewClick'");
    view.setOnClickListener(new NextButtonClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
    target.mRegisterPutinPhone = null;
    target.mRegisterPutinSecuritycode = null;
    target.mButtonRegisterSecurtiyCode = null;
  }
}
