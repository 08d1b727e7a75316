/*
 * Connects an OrderDetialActivity to the views of its layout. bind looks up each view id inside
 * source, checks it against the type of the matching target field and stores it there; for the
 * clickable rows it also installs a click listener built from this binder and the target. unbind
 * later sets the same fields back to null. Every lookup here is required, so bind must run once
 * the layout is in place, as the activity does by calling ButterKnife.bind right after
 * setContentView.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.RoundedImageView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;

/**
 * T is bounded by OrderDetialActivity so bind and unbind can write its package-private fields
 * directly, and the same binder also serves any subclass of that activity.
 */
public class OrderDetialActivity$$ViewBinder<T extends OrderDetialActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each found view is held here first so that the
        // rows with handlers get setOnClickListener on the same object that was cast into the
        // field.
        View view;
        // The quoted third argument only describes the binding for the error raised when the id is
        // not found under source; it does not change which view is found.
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        // castView checks the view against the field's declared type, TitleBar here, so a layout
        // that puts another view class under view_titlebar fails during bind rather than at first
        // use of the field.
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
        target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_order_address, "field 'mTvOrderAddress'");
        target.mTvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'mTvOrderAddress'");
        view = finder.findRequiredView(source, R.id.tv_order_make, "field 'mTvOrderMake'");
        target.mTvOrderMake = finder.castView(view, R.id.tv_order_make, "field 'mTvOrderMake'");
        view = finder.findRequiredView(source, R.id.tv_order_maketime, "field 'mTvOrderMaketime'");
        target.mTvOrderMaketime = finder.castView(view, R.id.tv_order_maketime, "field 'mTvOrderMaketime'");
        view = finder.findRequiredView(source, R.id.tv_beauty_name, "field 'mTvBeautyName'");
        target.mTvBeautyName = finder.castView(view, R.id.tv_beauty_name, "field 'mTvBeautyName'");
        view = finder.findRequiredView(source, R.id.tv_item_title, "field 'mTvItemTitle'");
        target.mTvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'mTvItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum'");
        target.mTvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'mTvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
        target.mTvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'mTvServicePrice'");
        // The id spelling texview_myevaluate must match the layout exactly; the field name
        // mTvMyevaluate is independent of it.
        view = finder.findRequiredView(source, R.id.texview_myevaluate, "field 'mTvMyevaluate'");
        target.mTvMyevaluate = finder.castView(view, R.id.texview_myevaluate, "field 'mTvMyevaluate'");
        view = finder.findRequiredView(source, R.id.textv_coupon, "field 'mTextvCoupon'");
        target.mTextvCoupon = finder.castView(view, R.id.textv_coupon, "field 'mTextvCoupon'");
        view = finder.findRequiredView(source, R.id.tv_price_fact, "field 'mTvPriceFact'");
        target.mTvPriceFact = finder.castView(view, R.id.tv_price_fact, "field 'mTvPriceFact'");
        view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'mTvOrderNo'");
        target.mTvOrderNo = finder.castView(view, R.id.tv_orderNo, "field 'mTvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_service_telephone, "field 'mTvServiceTelephone'");
        target.mTvServiceTelephone = finder.castView(view, R.id.tv_service_telephone, "field 'mTvServiceTelephone'");
        // mNote is bound like the other text fields; which text and visibility it gets is decided
        // later by the activity from the order data.
        view = finder.findRequiredView(source, R.id.tv_note, "field 'mNote'");
        target.mNote = finder.castView(view, R.id.tv_note, "field 'mNote'");
        view = finder.findRequiredView(source, R.id.button_orderdetail_left, "field 'mButtonOrderdetailLeft'");
        target.mButtonOrderdetailLeft = finder.castView(view, R.id.button_orderdetail_left, "field 'mButtonOrderdetailLeft'");
        view = finder.findRequiredView(source, R.id.button_orderdetail_right, "field 'mButtonOrderdetailRight'");
        target.mButtonOrderdetailRight = finder.castView(view, R.id.button_orderdetail_right, "field 'mButtonOrderdetailRight'");
        view = finder.findRequiredView(source, R.id.iv_item, "field 'mIvItem'");
        target.mIvItem = finder.castView(view, R.id.iv_item, "field 'mIvItem'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
        target.mBottom = finder.castView(view, R.id.ll_bottom, "field 'mBottom'");
        // For rows that also carry a click handler, the description names both the field and the
        // onClick method, so a missing row reports both bindings in one message.
        view = finder.findRequiredView(source, R.id.re_myevaluate, "field 'mMyevaluate' and method 'onClick'");
        target.mMyevaluate = finder.castView(view, R.id.re_myevaluate, "field 'mMyevaluate'");
        // Each clickable row gets its own listener object, constructed with this binder and the
        // target activity.
        view.setOnClickListener(new MyEvaluateClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'mZhifubao' and method 'onClick'");
        target.mZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'mZhifubao'");
        // Same pattern as above: the row is stored in mZhifubao and then given its own listener
        // instance.
        view.setOnClickListener(new ZhifubaoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mWeChat' and method 'onClick'");
        target.mWeChat = finder.castView(view, R.id.rl_wechat, "field 'mWeChat'");
        view.setOnClickListener(new WeChatClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark'");
        target.mRlRemark = finder.castView(view, R.id.rl_remark, "field 'mRlRemark'");
        view = finder.findRequiredView(source, R.id.tv_order_remark, "field 'mReMark'");
        target.mReMark = finder.castView(view, R.id.tv_order_remark, "field 'mReMark'");
        view = finder.findRequiredView(source, R.id.view_error, "field 'mRrror'");
        target.mRrror = finder.castView(view, R.id.view_error, "field 'mRrror'");
        view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvRlPhone'");
        target.mTvRlPhone = finder.castView(view, R.id.tv_contact_phone, "field 'mTvRlPhone'");
        view = finder.findRequiredView(source, R.id.tv_orderCreateTime, "field 'mOrderCreateTime'");
        target.mOrderCreateTime = finder.castView(view, R.id.tv_orderCreateTime, "field 'mOrderCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_confirm_pay_another, "field 'mConfirmPayAnother'");
        target.mConfirmPayAnother = finder.castView(view, R.id.tv_confirm_pay_another, "field 'mConfirmPayAnother'");
        view = finder.findRequiredView(source, R.id.text_account_monney, "field 'mAccountMoney'");
        target.mAccountMoney = finder.castView(view, R.id.text_account_monney, "field 'mAccountMoney'");
        view = finder.findRequiredView(source, R.id.checkbox_money_account, "field 'mMoneyAccount'");
        target.mMoneyAccount = finder.castView(view, R.id.checkbox_money_account, "field 'mMoneyAccount'");
        view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
        target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
        view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'mIvZhifubao'");
        target.mIvZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'mIvZhifubao'");
        view = finder.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance'");
        target.mRlBalance = finder.castView(view, R.id.rl_balance, "field 'mRlBalance'");
        // iv_upp and rl_upp are two separate bindings: the image goes to mUPpay, while the row
        // rl_upp goes to mRlUpp and is the one that receives the click listener.
        view = finder.findRequiredView(source, R.id.iv_upp, "field 'mUPpay'");
        target.mUPpay = finder.castView(view, R.id.iv_upp, "field 'mUPpay'");
        view = finder.findRequiredView(source, R.id.rl_upp, "field 'mRlUpp' and method 'onClick'");
        target.mRlUpp = finder.castView(view, R.id.rl_upp, "field 'mRlUpp'");
        view.setOnClickListener(new UppClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
        // These three rows have no field in the activity, only a click handler, so each view is
        // found and given its listener but never stored; for the same reason they have no entry in
        // unbind.
        view = finder.findRequiredView(source, R.id.rl_service_follow, "method 'onClick'");
        view.setOnClickListener(new ServiceFollowClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_order_head, "method 'onClick'");
        view.setOnClickListener(new OrderHeadClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ll_service, "method 'onClick'");
        view.setOnClickListener(new ServiceItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, so the activity stops holding the views; the
        // listeners set in bind stay attached to the views themselves, which are not touched here.
        target.mViewTitlebar = null;
        target.mTvStatus = null;
        target.mTvPhone = null;
        target.mTvOrderTime = null;
        target.mTvOrderAddress = null;
        target.mTvOrderMake = null;
        target.mTvOrderMaketime = null;
        target.mTvBeautyName = null;
        target.mTvItemTitle = null;
        target.mTvOrderNum = null;
        target.mTvServicePrice = null;
        target.mTvMyevaluate = null;
        target.mTextvCoupon = null;
        target.mTvPriceFact = null;
        target.mTvOrderNo = null;
        target.mTvServiceTelephone = null;
        target.mNote = null;
        target.mButtonOrderdetailLeft = null;
        target.mButtonOrderdetailRight = null;
        target.mIvItem = null;
        target.mBottom = null;
        target.mMyevaluate = null;
        target.mZhifubao = null;
        target.mWeChat = null;
        target.mRlRemark = null;
        target.mReMark = null;
        target.mRrror = null;
        target.mTvRlPhone = null;
        target.mOrderCreateTime = null;
        target.mConfirmPayAnother = null;
        target.mAccountMoney = null;
        target.mMoneyAccount = null;
        target.mIvWechat = null;
        target.mIvZhifubao = null;
        target.mRlBalance = null;
        target.mUPpay = null;
        target.mRlUpp = null;
        target.mTvBalance = null;
    }
}
