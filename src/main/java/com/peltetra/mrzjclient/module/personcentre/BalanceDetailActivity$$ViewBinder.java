/*
 * Wires BalanceDetailActivity to its layout. bind looks up each view by ID, casts it and stores it
 * in the matching field. It then attaches click listeners to the three payment rows and the buy
 * button. ButterKnife.bind(this) in the activity's onCreate reaches this class, so setContentView
 * must run first. unbind clears the nine view fields.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class BalanceDetailActivity$$ViewBinder<T extends BalanceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is missing from the source and names the field from
        // the quoted text, so every ID here must exist in the content view.
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        // Assigned directly, so the @Bind fields in BalanceDetailActivity cannot be private.
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.rl_card, "field 'mRlCard'");
        target.mRlCard = view;
        view = finder.findRequiredView(source, R.id.textview_card_type, "field 'mTextviewTitle'");
        target.mTextviewTitle = finder.castView(view, R.id.textview_card_type, "field 'mTextviewTitle'");
        view = finder.findRequiredView(source, R.id.textview_price, "field 'mTextviewPrice'");
        target.mTextviewPrice = finder.castView(view, R.id.textview_price, "field 'mTextviewPrice'");
        view = finder.findRequiredView(source, R.id.textview_present, "field 'mTextviewPresent'");
        target.mTextviewPresent = finder.castView(view, R.id.textview_present, "field 'mTextviewPresent'");
        view = finder.findRequiredView(source, R.id.textview_desc, "field 'mTextviewDesc'");
        target.mTextviewDesc = finder.castView(view, R.id.textview_desc, "field 'mTextviewDesc'");
        view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
        target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
        view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'mIvZhifubao'");
        target.mIvZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'mIvZhifubao'");
        view = finder.findRequiredView(source, R.id.iv_upp, "field 'mIvUpp'");
        target.mIvUpp = finder.castView(view, R.id.iv_upp, "field 'mIvUpp'");
        view = finder.findRequiredView(source, R.id.rl_wechat, "method 'OnClick'");
        // Each listener is built with this binder and the target activity; the three payment rows
        // and the buy button each get their own listener class.
        view.setOnClickListener(new BalanceDetailWechatClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_zhifubao, "method 'OnClick'");
        view.setOnClickListener(new BalanceDetailAlipayClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_upp, "method 'OnClick'");
        view.setOnClickListener(new BalanceDetailUppClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bt_buy, "method 'OnClick'");
        view.setOnClickListener(new BalanceDetailBuyClickListener(this, target));
    }

    /**
     * Only the view fields are set to null; the click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
        target.mRlCard = null;
        target.mTextviewTitle = null;
        target.mTextviewPrice = null;
        target.mTextviewPresent = null;
        target.mTextviewDesc = null;
        target.mIvWechat = null;
        target.mIvZhifubao = null;
        target.mIvUpp = null;
    }
}
