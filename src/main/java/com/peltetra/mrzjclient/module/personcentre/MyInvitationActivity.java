/*
 * Shows the invite-a-friend reward screen. onCreate shows a loading dialog and requests the
 * activity info for the current user. onRequestSuccess then fills in the reward amount, the
 * description, an optional friend-count row, the joined introduction text and the share
 * parameters, and onRequestFinish closes the dialog. Clicks open the invited-friends list, open a
 * three-column ShareDialog with shareParams, or show and hide the introduction text with an open
 * or close arrow.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.ShareEntity;
import com.peltetra.mrzjclient.entity.ShareParamsBean;
import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.response.ShareInfoResponseEntity;
import com.peltetra.mrzjclient.module.share.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 分享折扣详情页
 */
public class MyInvitationActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.textview_money)
    TextView mTextviewMoney;
    @Bind(R.id.textview_cotent)
    TextView mTextviewCotent;
    @Bind(R.id.tv_sharedetail)
    TextView shareDetail;
    @Bind(R.id.my_item_title)
    TextView mMyItemTitle;
    @Bind(R.id.tv_shareinfo)
    TextView mTvShareInfo;
    @Bind(R.id.relative_coutnfrient)
    RelativeLayout mCoutnfrient;
    @Bind(R.id.scrollview_head)
    ScrollView mScrollviewHead;
    Dialog loadingDialog;
    /**
     * Filled by fillShareParams from the reply. ShareDialog receives this same object, so its
     * fields stay unset if the reply had no share data.
     */
    ShareParamsBean shareParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1040");
        setContentView(R.layout.activity_invitation);
        loadingDialog = DialogUtils.createLoadingDialog(this);
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.str_name_share_discount));
        // The dialog shown here is closed in onRequestFinish.
        DialogUtils.showDialog(loadingDialog);
        requestShareInfo();
        shareParams = new ShareParamsBean();
    }

    @OnClick({R.id.relative_coutnfrient, R.id.bt_invitation, R.id.tv_shareinfo})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.relative_coutnfrient:
                Intent countFrient = new Intent(this, MyInvitationListActivity.class);
                startActivity(countFrient);
                break;
            case R.id.bt_invitation:
                MobclickAgent.onEvent(this, "2075");
                ShareDialog dialog = new ShareDialog(this,shareParams);
                dialog.showWithColumns(3);
                break;
            case R.id.tv_shareinfo:
                // Toggle: visible detail text is hidden and gets the open arrow; hidden text is
                // shown and gets the close arrow.
                if (shareDetail.getVisibility()==View.VISIBLE) {
                    mTvShareInfo.setCompoundDrawables(null,null,getDrawableWithBounds(R.drawable.open),null);
                    shareDetail.setVisibility(View.GONE);
                } else {
                    mTvShareInfo.setCompoundDrawables(null,null,getDrawableWithBounds(R.drawable.close),null);
                    shareDetail.setVisibility(View.VISIBLE);
                    // The listener runs after the next layout pass, once the newly shown text has
                    // been measured.
                    shareDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToShareDetailListener(this));
                }
                break;
        }
    }

    @NonNull
    private Drawable getDrawableWithBounds(int resId) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 分享信息
     */
    private void requestShareInfo() {
        ApiClient apiClient = new ApiClient(this);
        BaseRequestEntity entity = new BaseRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        apiClient.get("/api/activity/oldWithNew/info",
                entity,
                ShareInfoResponseEntity.class,
                this);
    }

    @Override
    public void onRequestSuccess(String methodName, ApiRequest apiRequest) {
        super.onRequestSuccess(methodName, apiRequest);
        if ("/api/activity/oldWithNew/info".equals(methodName)) {
            if (apiRequest.responseEntity.isSuccess()) {
                ShareInfoResponseEntity responseEntity = (ShareInfoResponseEntity) apiRequest.responseEntity;
                if (responseEntity != null && responseEntity.getData() != null) {
                    mTextviewCotent.setText(responseEntity.getData().getDescription());
                    // The amount is followed by the currency unit string; for example, 20 becomes
                    // "20" followed by str_name_yuan.
                    mTextviewMoney.setText(responseEntity.getData().getMoney() + getResources().getString(R.string.str_name_yuan));
                    ShareEntity shareEntity = responseEntity.getData().getShare();
                    if (shareEntity != null) {
                        fillShareParams(shareEntity);
                    }
                    // A positive count shows the row and colors the count inside its title; zero
                    // or less hides the row.
                    if (responseEntity.getData().getCount() > 0) {
                        mCoutnfrient.setVisibility(View.VISIBLE);
                        // The colored span runs from index 6 to 6 plus the count's digit count, so
                        // a count of 12 gives 6 to 8. It covers the number only when
                        // str_name_incite_a is six characters long.
                        TextColorHelper.getInstance(this).setSpan(mMyItemTitle,
                                getString(R.string.str_name_incite_a) + responseEntity.getData().getCount()
                                + getString(R.string.str_name_incite_b),
                                6, String.valueOf(responseEntity.getData().getCount()).length() + 6, getResources().getColor(R.color.wholecolor));
                    } else {
                        mCoutnfrient.setVisibility(View.GONE);
                    }
                    List<String> list = responseEntity.getData().getIntroduction();
                    StringBuffer buffer = new StringBuffer();
                    // Each item is followed by a newline, so items a and b give a, newline, b,
                    // newline. A null or empty list sets empty text.
                    if (list != null && list.size() > 0) {
                        for (String item : list) {
                            buffer.append(item + "\n");
                        }
                    }
                    shareDetail.setText(buffer.toString());

                }
            } else {
                // A failed reply only shows its message; the screen keeps its layout text.
                ToastUtils.showToast(getApplicationContext(), apiRequest.responseEntity.getMessage());
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String methodName, ApiRequest apiRequest) {
        super.onRequestFinish(success, methodName, apiRequest);
        // Dismissed here rather than in onRequestSuccess, so the dialog closes whatever the
        // success flag is.
        DialogUtils.dismissDialog(loadingDialog);
    }

    private void fillShareParams(ShareEntity shareEntity) {
        // Maps desc to content and pic to the image URL; title and share URL carry over under the
        // same names.
        shareParams.setContent(shareEntity.getDesc());
        shareParams.setTitle(shareEntity.getTitle());
        shareParams.setShareUrl(shareEntity.getShareUrl());
        shareParams.setImageUrl(shareEntity.getPic());
    }
}
