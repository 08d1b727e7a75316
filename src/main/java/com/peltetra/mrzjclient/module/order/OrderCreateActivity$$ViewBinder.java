/*
 * Connects OrderCreateActivity's layout to its view fields. bind looks up each required view by id
 * in the source, casts it to the field's declared type and stores it on the target. For the three
 * payment rows it also installs a click listener that forwards to target.OnClick. unbind undoes
 * only the field half, setting each of those fields back to null. ButterKnife.bind(this) in the
 * activity reaches this binder, so it has to run after setContentView has inflated the layout, or
 * every lookup fails.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class OrderCreateActivity$$ViewBinder<T extends com.peltetra.mrzjclient.module.order.OrderCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView fails, quoting the given description,
   * when the id is absent from the inflated layout. castView fails when the view's class does not
   * match the field type. Renaming an id or changing a widget class in the layout therefore has to
   * be matched in the activity's fields. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_book_address, "field 'tvServiceBookAddress'");
    target.tvServiceBookAddress = finder.castView(view, R.id.tv_service_book_address, "field 'tvServiceBookAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_location, "field 'rlAddressLocation'");
    target.rlAddressLocation = finder.castView(view, R.id.rl_address_location, "field 'rlAddressLocation'");
    view = finder.findRequiredView(source, R.id.tv_service_book_time, "field 'tvServiceBookTime'");
    target.tvServiceBookTime = finder.castView(view, R.id.tv_service_book_time, "field 'tvServiceBookTime'");
    view = finder.findRequiredView(source, R.id.rl_address_time, "field 'rlAddressTime'");
    target.rlAddressTime = finder.castView(view, R.id.rl_address_time, "field 'rlAddressTime'");
    view = finder.findRequiredView(source, R.id.tv_select_beauty, "field 'tvSelectBeauty'");
    target.tvSelectBeauty = finder.castView(view, R.id.tv_select_beauty, "field 'tvSelectBeauty'");
    view = finder.findRequiredView(source, R.id.rl_select_beauty, "field 'rlSelectBeauty'");
    target.rlSelectBeauty = finder.castView(view, R.id.rl_select_beauty, "field 'rlSelectBeauty'");
    view = finder.findRequiredView(source, R.id.iv_service_book_image, "field 'ivServiceBookImage'");
    target.ivServiceBookImage = finder.castView(view, R.id.iv_service_book_image, "field 'ivServiceBookImage'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_price, "field 'tvTitlePrice'");
    target.tvTitlePrice = finder.castView(view, R.id.tv_title_price, "field 'tvTitlePrice'");
    view = finder.findRequiredView(source, R.id.tv_book_coupon_price, "field 'tvBookCouponPrice'");
    target.tvBookCouponPrice = finder.castView(view, R.id.tv_book_coupon_price, "field 'tvBookCouponPrice'");
    view = finder.findRequiredView(source, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    target.rlSelectCoupon = finder.castView(view, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance'");
    target.mRlBalance = finder.castView(view, R.id.rl_balance, "field 'mRlBalance'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.bt_create_order, "field 'btCreateOrder'");
    target.btCreateOrder = finder.castView(view, R.id.bt_create_order, "field 'btCreateOrder'");
    view = finder.findRequiredView(source, R.id.tv_service_address_show, "field 'tvServiceAddressShow'");
    target.tvServiceAddressShow = finder.castView(view, R.id.tv_service_address_show, "field 'tvServiceAddressShow'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    // Here the id tv_title_num is stored in tvNum, unlike most pairs where id and field share a
    // stem, so a rename has to be made on both sides by hand.
    view = finder.findRequiredView(source, R.id.tv_title_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_title_num, "field 'tvNum'");
    // The id tv_confirm_stillpay is stored as mBalance, which the activity fills with the balance
    // text from the order check.
    view = finder.findRequiredView(source, R.id.tv_confirm_stillpay, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.tv_confirm_stillpay, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
    target.mTvNote = finder.castView(view, R.id.tv_note, "field 'mTvNote'");
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llContact = finder.castView(view, R.id.ll_contact, "field 'llContact'");
    // The rl_zhifubao, rl_upp and rl_wechat rows are the only views here that get a listener as
    // well as a field. All three call the same target.OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'mZhifubao' and method 'OnClick'");
    target.mZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'mZhifubao'");
    // The debouncing listener ignores further clicks until a runnable it posts has run, so a fast
    // double tap on a payment row reaches OnClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_upp, "field 'rlUpp' and method 'OnClick'");
    target.rlUpp = finder.castView(view, R.id.rl_upp, "field 'rlUpp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_count_money, "field 'mRlCountMoney'");
    target.mRlCountMoney = finder.castView(view, R.id.rl_count_money, "field 'mRlCountMoney'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'OnClick'");
    target.mRlWechat = finder.castView(view, R.id.rl_wechat, "field 'mRlWechat'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'mIvZhifubao'");
    target.mIvZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'mIvZhifubao'");
    // The id iv_upp is stored as mUPpay, so the id and the field do not share a name.
    view = finder.findRequiredView(source, R.id.iv_upp, "field 'mUPpay'");
    target.mUPpay = finder.castView(view, R.id.iv_upp, "field 'mUPpay'");
    view = finder.findRequiredView(source, R.id.tl_count_button, "field 'mCountButton'");
    target.mCountButton = finder.castView(view, R.id.tl_count_button, "field 'mCountButton'");
    view = finder.findRequiredView(source, R.id.view_error, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.view_error, "field 'mErrorView'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity no longer holds its
   * views. The click listeners set in bind stay attached to the views themselves. After this call
   * every one of these fields reads null in the activity.
   */
  @Override public void unbind(T target) {
    target.tvServiceBookAddress = null;
    target.rlAddressLocation = null;
    target.tvServiceBookTime = null;
    target.rlAddressTime = null;
    target.tvSelectBeauty = null;
    target.rlSelectBeauty = null;
    target.ivServiceBookImage = null;
    target.tvTitleName = null;
    target.tvTitlePrice = null;
    target.tvBookCouponPrice = null;
    target.rlSelectCoupon = null;
    target.mRlBalance = null;
    target.tvPayPrice = null;
    target.btCreateOrder = null;
    target.tvServiceAddressShow = null;
    target.tvContact = null;
    target.tvNum = null;
    target.mBalance = null;
    target.mTvNote = null;
    target.llContact = null;
    target.mZhifubao = null;
    target.rlUpp = null;
    target.mRlCountMoney = null;
    target.mRlWechat = null;
    target.mIvWechat = null;
    target.mIvZhifubao = null;
    target.mUPpay = null;
    target.mCountButton = null;
    target.mErrorView = null;
  }
}
