/*
 * Connects MessageLoginActivity's views. bind fills four view fields and attaches click listeners
 * to the code button and the login button. unbind sets the same four fields back to null.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class MessageLoginActivity$$ViewBinder<T extends MessageLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails and uses this description in its error when the id is absent from
        // the inflated layout.
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
        target.viewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
        view = finder.findRequiredView(source, R.id.message_putin_phone, "field 'messagePutinPhone'");
        target.messagePutinPhone = finder.castView(view, R.id.message_putin_phone, "field 'messagePutinPhone'");
        // The code button is both stored in a field and given a listener, so one lookup serves
        // both uses, and its description names both for the error message.
        view = finder.findRequiredView(source, R.id.button_message_securtiy_code, "field 'buttonMessageSecurtiyCode' and method 'onViewClick'");
        target.buttonMessageSecurtiyCode = finder.castView(view, R.id.button_message_securtiy_code, "field 'buttonMessageSecurtiyCode'");
        view.setOnClickListener(new MessageCodeButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.mesage_putin_securitycode, "field 'mesagePutinSecuritycode'");
        target.mesagePutinSecuritycode = finder.castView(view, R.id.mesage_putin_securitycode, "field 'mesagePutinSecuritycode'");
        // The login button has no field; it is looked up only so its listener can be attached.
        view = finder.findRequiredView(source, R.id.message_login_button, "method 'onViewClick'");
        view.setOnClickListener(new MessageLoginButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Listeners added in bind remain on their views; only the field references are cleared.
        target.viewTitlebar = null;
        target.messagePutinPhone = null;
        target.buttonMessageSecurtiyCode = null;
        target.mesagePutinSecuritycode = null;
    }
}
