/*
 * Shows the details of one service product and lets the user share it, mark it as a favorite and
 * start an order. onCreate builds a zoomable 16:9 image header and an adapter over the empty
 * products list, then requests the product info for the commodityId intent extra. A successful
 * response adds the product to both the adapter and products and shows the order button.
 * bindDetail fills a row's views from a product and keeps references to the counter, note and
 * activity views that bindActivities, selectDefaultActivity and updateNoteVisibility later use.
 * The count, activityCode and activityType they set are what the order button passes on to order
 * creation.
 */
package com.peltetra.mrzjclient.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.Logger;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.BaseRecyclerView;
import com.peltetra.mrzjclient.common.view.MrzjServiceView;
import com.peltetra.mrzjclient.common.view.NumberCountView;
import com.peltetra.mrzjclient.common.view.PriceTextView;
import com.peltetra.mrzjclient.common.view.ScGridView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.zoomview.PullToZoomListViewEx;
import com.peltetra.mrzjclient.entity.ProductEntity;
import com.peltetra.mrzjclient.entity.ProductInfoGridEntity;
import com.peltetra.mrzjclient.entity.ServiceActivityEntity;
import com.peltetra.mrzjclient.entity.request.FavoriteAddRequestEntity;
import com.peltetra.mrzjclient.entity.request.ProductInfoRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.ProductInfoResEntity;
import com.peltetra.mrzjclient.module.account.PostLoginNavigator;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;
import com.peltetra.mrzjclient.module.share.ShareFallbackListener;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 常规服务详情
 */
public class ServiceDetailActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.common_use_belowview)
    PullToZoomListViewEx mZoomListView;

    ImageView zoomImage;
    BaseListAdapter2 adapter;
    Dialog loadingDialog;
    /**
     * Holds the same loaded product as the adapter; sharing reads its first element, so it stays
     * empty until the info request succeeds.
     */
    List<ProductEntity> products;

    @Bind(R.id.bt_order)
    TextView mCreateOrder;

    PriceTextView priceView;

    /**
     * Set in bindDetail; applyActivity and resetCount write the chosen count into it, so they rely
     * on bindDetail having run first.
     */
    NumberCountView numberCountView;

    BaseRecyclerView productRecyclerView;
    /**
     * Activity rules of the loaded product; bindActivities builds one row per rule and
     * selectDefaultActivity reads them to pick the default.
     */
    List<ServiceActivityEntity> activityRules;
    TextView projectNoteView;
    LinearLayout activityLayout;
    LinearLayout activityListLayout;
    @Bind(R.id.error_detail)
    ErrorView mErrorDetail;
    /**
     * activityCode and activityType hold the rule picked by selectDefaultActivity, or an empty
     * code and 0 after it meets an unselected rule, and are sent with the order.
     */
    private String activityCode;
    private int activityType;
    String price;
    //收藏状态
    private boolean favorite = false;
    /**
     * URL of the latest product info request, compared with each response URL to tell the info
     * reply from the favorite reply.
     */
    private String requestUrl = "";
    /**
     * Quantity to order, starting at 1; applyActivity replaces it with a rule's number and it is
     * sent as num when ordering.
     */
    int count = 1;
    /**
     * Upper bound for the counter, at least 1 once setupNumberCount has run.
     */
    int limit;
    /**
     * When true, resetCount puts count back to 1; when false it keeps the current count.
     */
    boolean resetCountOnEmpty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_detail);
        setPageName("1007");
        ButterKnife.bind(this);

        zoomImage = new ImageView(this);
        zoomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        DisplayMetrics displayMetrics = DeviceInfoUtils.getDisplayMetrics(this);
        int screenWidth = displayMetrics.widthPixels;
        // Header height keeps a 16:9 ratio to the screen width: for a 1080-pixel width it is 9 ×
        // 67.5 = 607.5, cast down to 607.
        int headerHeight = (int) (9.0F * (screenWidth / 16.0F));
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(screenWidth, headerHeight);

        loadingDialog = DialogUtils.createLoadingDialog(this);
        mViewTitlebar.setOnTitleBarClickCallBack(this);
        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_TWO_IMG);
        // The right icon starts as the empty collection icon and turns red once the product, or a
        // favorite response, marks it as a favorite.
        mViewTitlebar.setRightText("", R.drawable.ico_collection_empty);
        mViewTitlebar.setTitleText(getResources().getString(R.string.service_detail));
        products = new ArrayList<>();
        adapter = new ServiceDetailAdapter(this, this, R.layout.item_servicedetail, products);

        mZoomListView.setZoomView(zoomImage);
        mZoomListView.setHeaderLayoutParams(headerParams);
        mZoomListView.setAdapter(adapter);
        // Shows the loading dialog and sends the request; onRequestSuccess fills the list and
        // onRequestFinish closes the dialog.
        requestProductInfo();
        //将错误视图设置给框架
        attachErrorView(mErrorDetail);
    }

    //初始化布局详情
    void bindDetail(final ViewHolder viewHolder, ProductEntity info) {

        ImageLoadHelper.displayImageWithSize(info.getPic(), zoomImage, R.drawable.details_default_image);//展示第一张图

        // Only the favorite case changes the icon here; a product that is not a favorite keeps the
        // icon set in onCreate.
        favorite = info.isFavorite();
        if (favorite) {
            mViewTitlebar.setRightText("", R.drawable.ico_collection_red);
        }

        viewHolder.setText(R.id.textview_servicename, info.getServiceName());

        if (TextUtils.isEmpty(info.getActivity())) {
            viewHolder.findView(R.id.textview_activitytag).setVisibility(View.GONE);
        } else {
            viewHolder.findView(R.id.textview_activitytag).setVisibility(View.GONE);
            viewHolder.setText(R.id.textview_activitytag, info.getActivity());
        }
        viewHolder.setText(R.id.textview_serviceinfo, info.getServiceIntroduce());

        priceView = (PriceTextView) viewHolder.findView(R.id.texview_serviceprice);
        numberCountView = (NumberCountView) viewHolder.findView(R.id.textview_servicenum);
        activityLayout = (LinearLayout) viewHolder.findView(R.id.ll_activities);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productRecyclerView = (BaseRecyclerView) viewHolder.findView(R.id.view_recyclerview_products);
        productRecyclerView.setLayoutManager(layoutManager);
        projectNoteView = (TextView) viewHolder.findView(R.id.tv_project_note);

        // The price becomes a string by concatenation and is drawn at the price view's current
        // text size.
        price = info.getPrice() + "";
        priceView.setText(price, (int) priceView.getTextSize(), false);
        viewHolder.setText(R.id.textview_servicetime, getResources().getString(R.string.order_service_time) +
                info.getServiceTime() + getResources().getString(R.string.str_name_minute));//预约时间
        viewHolder.setText(R.id.textview_servicemaketprice, getString(R.string.str_name_marketprice) + info.getOriginalPrice());
        viewHolder.setText(R.id.textview_serviceintroduce, info.getProductIntroduce());
        // The step count in parentheses is 0 when the product has no step list, so a null list
        // does not fail here.
        viewHolder.setText(R.id.textview_servicestep, getResources().getString(R.string.str_name_service_steps)
                + "(" + (info.getServiceStep() == null ? 0 : info.getServiceStep().size()) + getResources().getString(R.string.str_name_steps_num) + ")");
        viewHolder.setText(R.id.textview_serviceuser, info.getApplyCrowd());

        // Each attention is followed by a newline, so items a and b give a, newline, b, newline;
        // no attentions give an empty text.
        StringBuffer sb = new StringBuffer();
        if (info.getAttentions() != null && info.getAttentions().size() > 0) {
            for (String item : info.getAttentions()) {
                sb.append(item + "\n");
            }
        }
        viewHolder.setText(R.id.textview_servicenotice, sb.toString());
        bindTagGrid((ScGridView) viewHolder.findView(R.id.gridview_tags));

        LinearLayout servicelinearlayout = (LinearLayout) viewHolder.findView(R.id.linearlayout_serviceproducts);
        fillTextList(servicelinearlayout, info.getProductions());//项目产品
        //活动规则赋值
        activityRules = info.getActivityRule();
        // The list layout must be stored before bindActivities, which fills it.
        activityListLayout = (LinearLayout) viewHolder.findView(R.id.ll_list_activities);
        // bindActivities runs before setupNumberCount, so a default rule's number reaches the
        // counter before the counter's min and max are set.
        bindActivities();
        //数量设置
        setupNumberCount(numberCountView, info);
        MrzjServiceView mrzjServiceView = (MrzjServiceView) viewHolder.findView(R.id.view_mrzjservicestep);//服务步骤
        // The step section shows only when the product has at least one step.
        if (info.getServiceStep() != null && info.getServiceStep().size() > 0) {
            viewHolder.findView(R.id.ll_step).setVisibility(View.VISIBLE);
            mrzjServiceView.setRecyclerViewInfo(info.getServiceStep());
        } else {
            viewHolder.findView(R.id.ll_step).setVisibility(View.GONE);//服务步骤
        }

        View relativeLayout = viewHolder.findView(R.id.relativelayout_change);
        relativeLayout.setOnClickListener(new OrderChangeIntroClickListener(this));
    }

    /**
     * Builds a grid adapter holding three entries that share one entity named by a string
     * resource, attaches it and hides the grid.
     */
    private void bindTagGrid(GridView gridView) {
        BaseListAdapter2<ProductInfoGridEntity> tagAdapter = new ServiceDetailGridAdapter(this, ServiceDetailActivity.this, R.layout.item_product_info_gridview, new ArrayList<ProductInfoGridEntity>());
        ProductInfoGridEntity entity = new ProductInfoGridEntity();
        entity.setName(getResources().getString(R.string.str_name_international_brand));
        tagAdapter.add(entity);
        tagAdapter.add(entity);
        tagAdapter.add(entity);
        gridView.setVisibility(View.GONE);
        gridView.setAdapter(tagAdapter);
    }

    //固定每行1个
    //线性布局使用，动态创建一个简单文本型视图
    private void fillTextList(LinearLayout linearLayout, List<String> textList) {

        int cloumn = 1;// 列数

        // With one column, a null or empty list returns before removeAllViews, so any views
        // already in the layout stay.
        if (textList == null || textList.size() < cloumn) {
            return;
        }

        linearLayout.removeAllViews();
        // The outer loop steps by the column count and the inner loop fills one row; with one
        // column, three strings give three rows of one TextView each.
        for (int i = 0; i < textList.size(); i += cloumn) {
            for (int j = 0; j < cloumn && i + j < textList.size(); j++) {
                //创建一个简单文本型视图
                TextView itemTextView = (TextView) View.inflate(getApplicationContext(),R.layout.view_commen_textview,null);
                //i代表行数,j代表列数
                itemTextView.setText(textList.get(i + j));
                linearLayout.addView(itemTextView);

            }
        }


    }

    //进行动态布局配置
    final void bindActivities() {

        // A non-empty rule list rebuilds the rows from scratch; removeAllViews first keeps
        // repeated calls from stacking duplicate rows.
        if (null != activityRules && activityRules.size() >= 1) {
            activityLayout.setVisibility(View.VISIBLE);
            activityListLayout.removeAllViews();
            for (int i = 0; i < activityRules.size(); i++) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.item_activity, null);
                final ServiceActivityEntity serviceActivityRule = activityRules.get(i);
                ImageView ico = (ImageView) relativeLayout.findViewById(R.id.iv_ico_activity);
                TextView text = (TextView) relativeLayout.findViewById(R.id.tv_activityname);
                ImageView selcet = (ImageView) relativeLayout.findViewById(R.id.iv_activity_select);

                ImageLoadHelper.displayImage(serviceActivityRule.getUrl(), ico);
                text.setText(serviceActivityRule.getActivity());

                // Each row gets its own listener holding its rule, so a click is tied to that
                // rule.
                relativeLayout.setOnClickListener(new ServiceActivityClickListener(this,serviceActivityRule));
                //已经选择
                if (serviceActivityRule.isSelect()) {
                    selcet.setImageResource(R.drawable.select_check);
                } else {
                    selcet.setImageResource(R.drawable.select_empty);
                }
                activityListLayout.addView(relativeLayout);
            }
            // The default rule is chosen only after all rows exist.
            selectDefaultActivity();
        } else {
            //没有活动隐藏掉
            activityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the rules in order and stops at the first selected one. Each unselected rule before it
     * resets the count and clears activityCode and activityType, and the selected rule then sets
     * them. With rules A (unselected) and B (selected, number 3), A resets first, then B gives
     * count 3 and B's code and type, and the note shows because 3 > 1. If no rule is selected, the
     * last reset stands.
     */
    private void selectDefaultActivity() {
        for (ServiceActivityEntity rule : activityRules) {
            if (rule.isSelect()) {
                applyActivity(rule);
                activityCode = rule.getActivityCode();
                activityType = rule.getActivityType();
                break;
            }
            resetCount();
            activityCode = "";
            activityType = 0;
        }
        updateNoteVisibility();
    }

    /**
     * Takes the count straight from the rule's number and shows it as the counter's default.
     */
    private void applyActivity(ServiceActivityEntity rule) {
        count = rule.getNumber();
        numberCountView.setDefaultCount(count);
    }

    /**
     * Writes count back to the counter in both cases, so the display matches the field.
     */
    private void resetCount() {
        if (resetCountOnEmpty) {
            count = 1;
        }
        numberCountView.setDefaultCount(count);
    }

    //数量设置
    private void setupNumberCount(NumberCountView numberCountView, ProductEntity info) {
        // A limit below 1, such as 0, is raised to 1, so the counter's range is at least 1 to 1.
        limit = info.getLimit();
        if (limit < 1) {
            limit = 1;
        }
        numberCountView.setMinValue(1);
        numberCountView.setMaxValue(limit);
        // Typing is turned off, so changes come only through the counter's own controls and its
        // listener.
        numberCountView.setEditAble(false);
        numberCountView.setOnNumChangedListener(new NumberChangeListener(this));
    }

    //数量大于1则显示项目说明
    final void updateNoteVisibility() {
        if (count > 1) {
            projectNoteView.setVisibility(View.VISIBLE);
        } else {
            projectNoteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTitleBarClick(int flag, View v) {
        super.onTitleBarClick(flag, v);
        // Flag 1 shares and flag 0 handles the favorite; other flags are left to the base class.
        if (1 == flag) { //分享
            MobclickAgent.onEvent(this, "2034");
            // Sharing needs the loaded product, so it does nothing while products is empty or its
            // first item is null.
            if (null != products && products.size() > 0 && null != products.get(0)) {
                //分享数据
                ShareFallbackListener shareFallback = new ShareFallbackListener(this, "2", getIntent().getStringExtra("commodityId"));
                shareFallback.share(products.get(0).getServiceName() + "——五星推荐", products.get(0).getProductIntroduce(), products.get(0).getShareurl(), products.get(0).getPic());
            }
        }else if(flag == 0){
            MobclickAgent.onEvent(this, "2035");
            // A logged-out user is sent to the login flow instead of posting the favorite.
            if (UserSessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
                addFavorite();
            } else {
                PostLoginNavigator.getInstance().init(this).launch();
            }
        }
    }


    @OnClick({R.id.bt_order})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_order://立即预约
                MobclickAgent.onEvent(this, "2013");
                // Reads the first adapter item, which exists only after a successful info
                // response; that same response is what makes the order button visible.
                ProductEntity info = (ProductEntity) adapter.getItem(0);
                Intent intent = new Intent();
                intent.setClass(ServiceDetailActivity.this, OrderCreateActivity.class);
                Bundle bundle = new Bundle();
                // bid and bName are passed on only when the incoming bid extra is non-empty.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("bid"))) {
                    bundle.putString("bid", getIntent().getStringExtra("bid"));
                    bundle.putString("bName", getIntent().getStringExtra("bName"));
                }

                bundle.putString("commodityId", getIntent().getStringExtra("commodityId"));
                bundle.putString("name", info.getServiceName());
                bundle.putDouble("price", info.getPrice());
                bundle.putString("pic", info.getPic());
                bundle.putString("activity", info.getActivity());
                bundle.putString("activity", info.getActivity());
                // The activity code and type chosen by selectDefaultActivity go to the order
                // screen, the type as a string, together with count as num.
                bundle.putString("activityCode", activityCode);
                bundle.putString("activityType", activityType+"");
                Logger.getInstance().error("activityCode: "+activityCode+" activityType: "+activityType);
                bundle.putInt("num", count);
                intent.putExtra("bundle", bundle);
                // Logged-out users go through the login navigator with this intent instead of
                // opening the order screen directly.
                if (UserSessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    startActivity(intent);
                } else {
                    PostLoginNavigator.getInstance().init(this,intent).launch();
                }
                break;

        }
    }

    private void requestProductInfo() {
        DialogUtils.showDialog(loadingDialog);
        // The commodityId extra is placed in the path, and the result is stored in requestUrl so
        // the success handler can recognise this response.
        requestUrl = MessageFormat.format("/api/product/{0}/info/", "" + getIntent().getStringExtra("commodityId"));
        ApiClient apiClient = new ApiClient(this);
        if (!TextUtils.isEmpty(requestUrl)) {
            ProductInfoRequestEntity entity = new ProductInfoRequestEntity();
            entity.setUid(UserSessionManager.getInstance(this).getUser().getUid());
            // cityId falls back to 1 when no value is stored.
            entity.setCityId(PrefsUtils.getValue(this, "cityId", 1).toString());
            apiClient.get(requestUrl, entity, ProductInfoResEntity.class, this);
        }
    }

    private void addFavorite() {
        ApiClient apiClient = new ApiClient(this);
        FavoriteAddRequestEntity entity = new FavoriteAddRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        // Uses the same add endpoint whatever the current favorite state; the toggle is applied
        // locally when the response comes back.
        entity.setType("2");
        entity.setTargetId("" + getIntent().getStringExtra("commodityId"));
        apiClient.post("/api/user/favorite/add/", entity, BaseResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // A response counts as the product info only when its URL equals requestUrl and it carries
        // an entity.
        if (requestUrl.equals(url) && request.responseEntity != null) {
            ProductInfoResEntity productInfoResponseEntity = (ProductInfoResEntity) request.responseEntity;
            if (request.responseEntity.isSuccess()) {
                mCreateOrder.setVisibility(View.VISIBLE);
                // The same product object goes into the adapter and into products, which sharing
                // reads.
                adapter.add(productInfoResponseEntity.getData());
                products.add(productInfoResponseEntity.getData());
            } else {
                ToastUtils.showToast(this, productInfoResponseEntity.getMessage());
            }
        } else if ("/api/user/favorite/add/".equals(url)) {
            if (request.responseEntity.isSuccess()) {
                // A success flips the local state: from not favorite it shows the collect toast
                // and red icon, otherwise the cancel toast and empty icon.
                if(!favorite){
                    ToastUtils.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.collect_success));
                    favorite = true;
                    mViewTitlebar.setRightText("", R.drawable.ico_collection_red);
                }
                else{
                    ToastUtils.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.collect_cancel_success));
                    favorite = false;
                    mViewTitlebar.setRightText("", R.drawable.ico_collection_empty);
                }

            } else {
                ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.addrsss_detail_set_fail));
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest request) {
        super.onRequestFinish(success, url, request);
        // Runs for every request, success or failure, including the favorite post, so the loading
        // dialog is closed after each one.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected boolean isDoubleClick() {
        // Answers the base class's double-click hook with false.
        return false;
    }


    @Override
    public void onRetry() {
        super.onRetry();
        // A retry from the error view repeats the product info request and shows the loading
        // dialog again.
        requestProductInfo();
    }
}
