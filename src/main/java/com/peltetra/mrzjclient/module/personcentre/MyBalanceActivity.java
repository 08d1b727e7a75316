/*
 * Shows the user's balance and asset cards, fetched from the assets list endpoint. Each fetch
 * shows a loading dialog, and onRequestFinish dismisses it whatever the result. A successful
 * response fills the balance text and, when it holds cards, the card list. Tapping rl_convert
 * opens CovertActivity for a result, and a RESULT_OK return from it triggers a fresh fetch. The
 * right item of the title bar opens ReChargeNotesActivity.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.CardEntity;
import com.peltetra.mrzjclient.entity.MyBalanceEntity;
import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.response.MyBalanceResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseActivity {

    @Bind(R.id.textview_balance)
    TextView mTextviewBalance;
    @Bind(R.id.listview_balance)
    ListView mListviewBalance;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    private Dialog loadingDialog;
    List<String> names;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.str_name_buy_gift_card));
        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        loadingDialog = DialogUtils.createLoadingDialog(this);
        // Routes taps on the title bar to onTitleBarClick below.
        mViewTitlebar.setOnTitleBarClickCallBack(this);
        mViewTitlebar.setRightText(getResources().getString(R.string.str_name_card_note), 0);
        names = new ArrayList<String>();

        requestBalance();
    }

    private void requestBalance() {
        // The dialog is shown before every request, including the refetch after CovertActivity
        // returns. It stays up until onRequestFinish runs.
        DialogUtils.showDialog(loadingDialog);
        ApiClient apiClient = new ApiClient(this);
        BaseRequestEntity entity = new BaseRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        apiClient.get("/api/assets/list", entity, MyBalanceResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String requestUrl, ApiRequest request) {
        super.onRequestSuccess(requestUrl, request);
        if ("/api/assets/list".equals(requestUrl)) {
            MyBalanceResponseEntity response = (MyBalanceResponseEntity)request.responseEntity;
            // The balance and card list are updated only on a successful response. Otherwise the
            // screen keeps its earlier values once the dialog closes.
            if (response != null && response.isSuccess()) {
                showBalance(response.getData());
            }
        }
    }

    @Override
    public void onRequestFinish(boolean result, String requestUrl, ApiRequest request) {
        super.onRequestFinish(result, requestUrl, request);
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    private void showBalance(MyBalanceEntity balance) {
        // The balance is shown exactly as it arrives, with a yen sign in front; for example, 12.50
        // becomes ¥12.50.
        mTextviewBalance.setText("¥" + balance.getBalance());
        List<CardEntity> carList = balance.getAssetsList();
        // When the card list is null or empty no adapter is set, so any list from an earlier fetch
        // stays on screen.
        if (carList != null && carList.size() != 0) {
            mListviewBalance.setAdapter(new CardListAdapter(this, this, R.layout.item_balance_card, carList,carList));
        }
    }

    @OnClick({R.id.rl_convert})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_convert:
                // Request code 6 * 1024, which is 6144, must match the check in onActivityResult
                // for the balance to be refetched.
                startActivityForResult(new Intent(getApplicationContext(), CovertActivity.class), 6 * 1024);
                break;
        }
    }

   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Only a RESULT_OK return with this request code refetches. A cancelled return leaves the
       // current balance on screen.
       if (resultCode == RESULT_OK) {
           if (requestCode == 6 * 1024) {
               requestBalance();
           }
       }
   }

    @Override
    public void onTitleBarClick(int clickIndex, View view) {
        super.onTitleBarClick(clickIndex, view);
        // Index 0 is the right title item, which was given the card note text in onCreate.
        if(clickIndex == 0){
            startActivity(new Intent(this,ReChargeNotesActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TextColorHelper.getInstance(MyBalanceActivity.this).clear();
    }
}
