/*
 * Redeems a card code the user types in. onCreate binds the views, sets the title and gives the
 * submit button a listener that holds this activity. requestCovert posts the code with the session
 * uid. onRequestSuccess handles the reply for that path, returning RESULT_OK and closing on
 * success, or showing the server message on failure.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.request.CovertRequestEntity;
import com.peltetra.mrzjclient.entity.response.CovertResponseEntity;

//兑换页面
public class CovertActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;
    @Bind(R.id.edittext_covert)
    EditText edittextCovert;
    @Bind(R.id.button_exit)
    Button buttonExit;

    /**
     * Created in onCreate and dismissed in onRequestFinish.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covert);
        ButterKnife.bind(this);
        initTitleBar(viewTitlebar, getResources().getString(R.string.str_name_exchange_gift_card));//titleBar上的标题显示

        loadingDialog = DialogUtils.createLoadingDialog(this);
        buttonExit.setOnClickListener(new ConvertConfirmListener(this));  //兑换监听事件

    }


    //卡密兑换请求
    final void requestCovert(String cardCode) {
        ApiClient mApiClient = new ApiClient(this);
        CovertRequestEntity entity = new CovertRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid()); //uid
        entity.setCardCode(cardCode);   //卡密
        // The path is also the tag matched in onRequestSuccess.
        mApiClient.post("/api/assets/card", entity, CovertResponseEntity.class, this);
    }


    @Override
    public void onRequestSuccess(String tag, ApiRequest request) {
        super.onRequestSuccess(tag, request);
        // The response is checked for null before it is read.
        if ("/api/assets/card".equals(tag) && null != request.responseEntity) {  //卡密兑换的tag
            if (true == request.responseEntity.isSuccess()) {
                CovertResponseEntity response = (CovertResponseEntity) request.responseEntity;
                // setResult comes before finish so the caller receives RESULT_OK; the server's own
                // message is toasted only when present.
                setResult(RESULT_OK);
                if (null != response.getData() && !TextUtils.isEmpty(response.getData().getMsg())) {
                    ToastUtils.showToast(getApplicationContext(), response.getData().getMsg());
                }
                finish();
            } else {
                ToastUtils.showToast(getApplicationContext(), request.responseEntity.getMessage());
            }
        }
    }


    @Override
    public void onRequestFinish(boolean success, String tag, ApiRequest request) {
        super.onRequestFinish(success, tag, request);
        // Dismissed after every request, whatever its result or tag.
        DialogUtils.dismissDialog(loadingDialog);
    }

}
