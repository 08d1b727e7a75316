/*
 * Fetches the evaluation already given for one order and shows its three star scores, its written
 * comment and its tag grid. onCreate binds the views, prepares the loading dialog and calls
 * loadComment, which sends the request with this activity as the callback. onRequestSuccess fills
 * the page only when the URL matches and the reply succeeded, and onRequestFinish closes the
 * dialog after every reply. The endpoint string appears in two places, in loadComment and in
 * onRequestSuccess, and the two must stay equal.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ScGridView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.CommentEntity;
import com.peltetra.mrzjclient.entity.SatisfyEntity;
import com.peltetra.mrzjclient.entity.request.GetCommentRequestEntity;
import com.peltetra.mrzjclient.entity.response.GetCommentResEntity;

import java.util.List;

/**
 * 查看评价
 */
public class OrderLookCommentActivity extends BaseActivity
{

    /**
     * The ViewBinder fills this field and gridview during ButterKnife.bind in onCreate, and clears
     * them on unbind.
     */
    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;

    @Bind(R.id.gridview)
    ScGridView gridview;

    /**
     * Created in onCreate before loadComment shows it; onRequestFinish dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * Set in onCreate from 20 dp and 5 dp through DensityUtils.dip2px. They are package-private,
     * so other classes in this package can read them.
     */
    int horizontalSpacing;
    int verticalSpacing;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks the ids up in
        // that layout.
        setContentView(R.layout.layout_look_comment);
        ButterKnife.bind(this);
        horizontalSpacing = DensityUtils.dip2px(getApplicationContext(), 20);
        verticalSpacing = DensityUtils.dip2px(getApplicationContext(), 5);
        setPageName("1039");
        initTitleBar(viewTitlebar, getResources().getString(R.string.order_mine_evalute));
        // The dialog has to exist before loadComment, which shows it straight away.
        loadingDialog = DialogUtils.createLoadingDialog(this);
        loadComment();
    }

    private void loadComment()
    {
        DialogUtils.showDialog(loadingDialog);
        // The order id comes from the "orderNo" extra; getStringExtra returns null when the extra
        // is absent.
        String orderId = getIntent().getStringExtra("orderNo");
        ApiClient apiClient = new ApiClient(this);
        GetCommentRequestEntity requestEntity = new GetCommentRequestEntity();
        // The uid is read from the session user each time a request is sent.
        requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser()
                .getUid());
        requestEntity.setOrderId(orderId);
        // Replies come back to onRequestSuccess and onRequestFinish, where this exact URL string
        // selects the handling.
        apiClient.get("/api/order/comment/get/", requestEntity, GetCommentResEntity.class,
                this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request)
    {
        super.onRequestSuccess(url, request);
        if ("/api/order/comment/get/".equals(url))
        {
            GetCommentResEntity entity = (GetCommentResEntity) request.responseEntity;
            // On a null or failed reply nothing below runs, and ll_look_evalute is only made
            // visible on this branch.
            if (entity != null && entity.isSuccess())
            {
                CommentEntity data = entity.getData();
                String comment = data.getComment();

                int server = data.getServer();
                int pro = data.getPro();
                int skill = data.getSkill();
                // These views are looked up here by findViewById rather than bound through
                // ButterKnife.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_look_evalute);
                linearLayout.setVisibility(View.VISIBLE);
                RatingBar rb_hand = (RatingBar) findViewById(R.id.rb_hand);
                RatingBar rb_service_etiquette = (RatingBar) findViewById(R.id.rb_service_etiquette);
                RatingBar rb_professional_knowledge = (RatingBar) findViewById(R.id.rb_professional_knowledge);
                TextView tv_comment = (TextView) findViewById(R.id.tv_comment);
                tv_comment.setVisibility(View.VISIBLE);
                // Each score sets how many stars are drawn, not the rating value; for example, a
                // skill of 4 draws four stars. The mapping is: rb_hand from skill,
                // rb_service_etiquette from server, rb_professional_knowledge from pro.
                rb_hand.setNumStars(skill);
                rb_service_etiquette.setNumStars(server);
                rb_professional_knowledge.setNumStars(pro);

                // TextUtils.isEmpty is true for both null and "", so either case hides the comment
                // text.
                if (!TextUtils.isEmpty(comment))
                {
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_comment.setText(comment);
                }
                else
                {
                    tv_comment.setVisibility(View.GONE);
                }

                List<SatisfyEntity> tags = data.getTags();

                // An empty tag list hides the grid; otherwise the grid is shown and given a new
                // adapter.
                if (tags.size() == 0)
                {
                    gridview.setVisibility(View.GONE);
                }
                else
                {

                    gridview.setVisibility(View.VISIBLE);
                    showTags(tags);
                }
            }
        }
    }

    @Override
    public void onRequestFinish(boolean isSuccess, String api, ApiRequest request)
    {
        super.onRequestFinish(isSuccess, api, request);
        // Runs after success and failure alike, and for any API, so the dialog never stays open
        // after a reply.
        DialogUtils.dismissDialog(loadingDialog);
    }


    private void showTags(List<SatisfyEntity> satisfied){
        // A new adapter is built on each call, with layout_comment_type_item as the cell layout;
        // this activity is passed in both of the first two parameters.
        SatisfyCommentAdapter satisfiedTagAdapter = new SatisfyCommentAdapter(this,
                this, R.layout.layout_comment_type_item, satisfied);
        gridview.setAdapter(satisfiedTagAdapter);
    }
}
