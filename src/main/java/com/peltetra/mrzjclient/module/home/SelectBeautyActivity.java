/*
 * Lets the user pick a beautician for an order and returns the choice to the calling screen as an
 * activity result. Intent extras (address, booking time, product, activity code and type, earlier
 * chosen bid) go into a paged POST to the beautician list endpoint, and initViews sends the first
 * request through onRefreshBegin. Each response is split: entries of type 1 become inflated header
 * views above the ListView, and all others fill otherBeautyList, which backs the adapter. Refresh
 * resets the shared page counter to 1, load more raises it and a timeout lowers it, and page 1
 * clears both lists and rebuilds the headers. Tapping a free beautician in either place finishes
 * with result code 40960 and its bid, name and booking flag; a fully booked one shows its tip
 * instead.
 */
package com.peltetra.mrzjclient.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.BeautyAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.FadeInDisplayListener;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.BeautyItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.SelectBeauResquestEntity;
import com.peltetra.mrzjclient.entity.response.BeautyListResponseEntity;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 选择美容师页面
 */
public class SelectBeautyActivity extends BaseActivity
        implements PullToRefreshListView.OnRefreshListener {

    /**
     * title bar
     */
    private TitleBar titleBar;
    /**
     * Read from the launching intent and sent unchanged with every list request.
     */
    private String activityCode, activityType;

    private PullToRefreshListView refreshListView;      //下拉刷新listview
    /**
     * The inner ListView of refreshListView; header views are attached to it, so click positions
     * count them too.
     */
    ListView listView;                                  //listview

    ErrorView errorView;                                //错误页面

    /**
     * Backed by the otherBeautyList instance itself, so changing that list and calling
     * notifyDataSetChanged updates the rows.
     */
    BeautyAdapter adapter;                              //数据适配器
    // 美容师数据集合
    private List<BeautyItemEntity> beautyList = new ArrayList<BeautyItemEntity>();
    // 推荐美容师列表
    LinkedList<BeautyItemEntity> otherBeautyList = new LinkedList<BeautyItemEntity>();

    boolean headersExpanded = false;  // whether every header view is shown
    /**
     * 1-based page sent with each request: onRefreshBegin sets it to 1, onLoadMore adds 1 before
     * requesting, and onRequestTimeout takes 1 back when it is above 1.
     */
    private int page = 1;       // 分页时候用
    // 地址id
    private String addressId = "";

    // 可预定时间
    private String bookingTime = "";

    // 已选美容师id
    private String selectedBid = "";

    // 产品id
    private String productId = "";

    /**
     * Shown in initViews before the first request and dismissed in onRequestFinish.
     */
    private Dialog loadingDialog;  // 加载提示框
    //美容师 全部美容师 headview页面
    List<View> headViews = new ArrayList<View>();
    /**
     * These two point at the views of whichever header was inflated last; when a page also builds
     * the recommend header they refer to that one until bindHeaderViews runs.
     */
    ImageView spinnerImage;
    TextView moreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1034");
        setContentView(R.layout.layout_select_beauty_all);

        // initViews must run first because setListeners uses refreshListView, which initViews
        // assigns; initViews also sends the first list request.
        initViews();
        setListeners();
    }

    private void initViews() {
        // 加载提示框
        loadingDialog = DialogUtils.createLoadingDialog(this);
        DialogUtils.showDialog(loadingDialog);

        // 获取传递的数据
        Intent intent = getIntent();
        // Without an intent the string fields keep their empty defaults, while activityCode and
        // activityType stay null.
        if (intent != null) {
            // getStringExtra gives null for a missing key, so any of these fields may be null and
            // is sent that way.
            addressId = intent.getStringExtra("addressId");    // 地址id
            bookingTime = intent.getStringExtra("comfirmTime");// 确认的服务时间
            // Compared with each returned bid to mark the earlier choice; a null value matches no
            // entry.
            selectedBid = intent.getStringExtra("bid");         // 之前选中的美容师id
            productId = intent.getStringExtra("pid");           // 产品id
            activityCode = intent.getStringExtra("activityCode");
            activityType = intent.getStringExtra("activityType");
        }

        //初始化titlebar
        titleBar = (TitleBar) findViewById(R.id.view_titlebar);
        Resources resources = this.getResources();
        String title = resources.getString(R.string.order_create_select_beauty);
        initTitleBar(titleBar, title);

        //列表页面错误回调
        errorView = (ErrorView) findViewById(R.id.error_home);
        // Hooks the error page to BaseActivity; its retry lands in onRetry below.
        attachErrorView(errorView);

        refreshListView = (PullToRefreshListView) findViewById(R.id.listview_recommented);
        refreshListView.setOnPullRefrshLister(this);    //设置下拉回调

        // Header views go onto this ListView, so its positions start with the headers before the
        // adapter rows.
        listView = refreshListView.getRefreshableView();

        // Rows come only from otherBeautyList; entries of type 1 never reach the adapter.
        adapter = new BeautyAdapter(this, otherBeautyList, true);
        refreshListView.setAdapter(adapter);

        // The first load goes through onRefreshBegin so that page is reset to 1 and the header
        // building path runs.
        onRefreshBegin(null);
    }

    /**
     * 创建header视图
     *
     * @return View 返回头部视图
     */
    public View createHeaderView(List<BeautyItemEntity> beautyList) {
        // header view
        View headerView = View.inflate(this, R.layout.layout_select_beauty_headview, null);
        RelativeLayout showOpen = (RelativeLayout) headerView.findViewById(R.id.rl_show_open);
        // Writes the shared fields, replacing any header they pointed at before.
        spinnerImage = (ImageView) headerView.findViewById(R.id.iv_spinner);
        moreText = (TextView) headerView.findViewById(R.id.tv_more);
        // With fewer than two entries, e.g. one, the more label and arrow are hidden; with two or
        // more both are shown.
        if(beautyList.size() < 2){
            moreText.setVisibility(View.GONE);
            spinnerImage.setVisibility(View.GONE);
        }else{
            moreText.setVisibility(View.VISIBLE);
            spinnerImage.setVisibility(View.VISIBLE);
        }
        // The toggle row is handled by a BeautyHeaderToggleClickListener built with this activity.
        showOpen.setOnClickListener(new BeautyHeaderToggleClickListener(this));
        return headerView;
    }

    /**
     * Points spinnerImage and moreText back at the first cached header, which
     * createRecommendHeaderView may have overwritten; headViews must not be empty or get(0) throws
     * IndexOutOfBoundsException.
     */
    final void bindHeaderViews() {
        spinnerImage = (ImageView) headViews.get(0).findViewById(R.id.iv_spinner);
        moreText = (TextView) headViews.get(0).findViewById(R.id.tv_more);
    }

    /**
     * 创建推荐header视图
     *
     * @return View 返回头部视图
     */
    public View createRecommendHeaderView() {
        // Reuses the header layout with the recommend title and no click listener; it only labels
        // the adapter rows below it, and it also overwrites the shared spinner and label fields.
        View layoutView = View.inflate(this, R.layout.layout_select_beauty_headview, null);
        spinnerImage = (ImageView) layoutView.findViewById(R.id.iv_spinner);
        TextView tvTitle = (TextView) layoutView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.order_create_recommented_beauty));

        moreText = (TextView) layoutView.findViewById(R.id.tv_more);
        moreText.setVisibility(View.GONE);
        spinnerImage.setVisibility(View.GONE);

        return layoutView;
    }

    /**
     * 创建美容师展示view
     *
     * @param beautyItemEntity 美容师数据对象
     * @param isSelected       是否被选中
     * @return View 返回头部视图
     */
    public View createBeautyItemView(BeautyItemEntity beautyItemEntity, Boolean isSelected) {
        // Builds one row for a type-1 beautician to be used as a list header; unlike adapter rows,
        // it handles its own clicks.
        View layoutView = View.inflate(this, R.layout.activity_beauty_item, null);
        CircleImageView beautyHead = (CircleImageView) layoutView.findViewById(R.id.ci_beauty_head);  //美容师头像
        ImageView selectBeauty = (ImageView) layoutView.findViewById(R.id.iv_select_beauty);          //选中图标
        TextView beautyName = (TextView) layoutView.findViewById(R.id.tv_item_title);                 //美容师名字
        TextView tvHand = (TextView) layoutView.findViewById(R.id.tv_hand);                           //手法标签
        TextView tvService = (TextView) layoutView.findViewById(R.id.tv_service);                     //服务标签
        TextView tvPro = (TextView) layoutView.findViewById(R.id.tv_pro);                             //专业标签
        TextView tvDesc = (TextView) layoutView.findViewById(R.id.tv_introduction);                   //详细信息文本
        TextView tvTimeFull = (TextView) layoutView.findViewById(R.id.tv_time_full);                  //是否满工位

        ImageLoadHelper.displayImageWithListenerAndSize(beautyItemEntity.getAvatar(), beautyHead, new FadeInDisplayListener(),
                R.drawable.mine_head_portrait,
                true);

        tvDesc.setText(beautyItemEntity.getDesc());
        beautyName.setText(beautyItemEntity.getName());

        String label = getResources().getString(R.string.str_name_hand);
        // Each tag text is the resource label followed by the value, and all three tags pass the
        // same offset 3 to highlightFrom.
        TextColorHelper.getInstance(this).highlightFrom(tvHand, label + beautyItemEntity.getSkill(), 3);

        label = getResources().getString(R.string.str_name_server);
        TextColorHelper.getInstance(this).highlightFrom(tvService, label + beautyItemEntity.getServer(), 3);

        label = getResources().getString(R.string.str_name_professional);
        TextColorHelper.getInstance(this).highlightFrom(tvPro, label + beautyItemEntity.getPro(), 3);

        //是否展示满工位
        if (beautyItemEntity.isHasBooking()) {
            tvTimeFull.setVisibility(View.VISIBLE);
        } else {
            tvTimeFull.setVisibility(View.GONE);
        }

        // true shows the check image and false the empty one.
        if (isSelected) {   //选中false 未选中
            selectBeauty.setImageResource(R.drawable.select_check);
        } else {
            selectBeauty.setImageResource(R.drawable.select_empty);
        }

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A booked beautician cannot be chosen: only the tip is shown and the activity
                // stays open.
                if (beautyItemEntity.isHasBooking()) {
                    ToastUtils.showToast(SelectBeautyActivity.this, beautyItemEntity.getTip());
                } else {
                    returnBeauty(beautyItemEntity);
                }
            }
        });
        return layoutView;
    }

    /**
     * 查询指定时间段可用的美容师
     */
    private void requestBeauties() {

        // A new client per request with this activity as callback; results come back in
        // onRequestSuccess, onRequestTimeout and onRequestFinish, which tell requests apart by
        // URL.
        ApiClient apiClient = new ApiClient(this);
        SelectBeauResquestEntity selectBeauResquestEntity = new SelectBeauResquestEntity();
        selectBeauResquestEntity.setUid(UserSessionManager.getInstance(
                getApplicationContext()).getUser().getUid());
        selectBeauResquestEntity.setAddressId(addressId);
        selectBeauResquestEntity.setPid(productId);
        // The page travels as a decimal string, e.g. page 3 becomes "3".
        selectBeauResquestEntity.setPage(page + "");
        selectBeauResquestEntity.setBookingTime(bookingTime);
        selectBeauResquestEntity.setActivityCode(activityCode);
        selectBeauResquestEntity.setActivityType(activityType);
        // Each callback matches this same path string, so changing it here means changing those
        // checks too.
        apiClient.post("/api/beautician/list/bytime/", selectBeauResquestEntity, BeautyListResponseEntity.class, this);
    }

    /**
     * 请求成功
     *
     * @param url      返回地址
     * @param response 返回实体
     */
    @Override
    public void onRequestSuccess(String url, ApiRequest response) {
        super.onRequestSuccess(url, response);
        //美容师列表返回
        if ("/api/beautician/list/bytime/".equals(url)) {
            BeautyListResponseEntity entity = (BeautyListResponseEntity) response.responseEntity;
            // When the entity reports failure its message becomes the empty view below; a null
            // entity leaves the screen as it is.
            if (entity != null && entity.isSuccess()) {
                List<BeautyItemEntity> appServices = entity.getData();
                // Only the first page clears both lists, also when it is empty. Later pages append,
                // so beautyList and otherBeautyList grow across loadMore calls until the next
                // refresh.
                if (page == 1) {
                    beautyList.clear();
                    otherBeautyList.clear();
                }
                if (appServices.size() > 0) {
                    for (int i = 0; i < appServices.size(); i++) {
                        // Splits by type, e.g. types [1, 2, 1] give two beautyList entries and one
                        // otherBeautyList entry.
                        if (appServices.get(i).getType() == 1) {
                            beautyList.add(appServices.get(i));
                        } else {
                            otherBeautyList.add(appServices.get(i));
                        }
                    }
                }

                if (page == 1) {
                    if (headViews.size() > 0) {
                        for (int i = 0; i < headViews.size(); i++) {
                            // Headers from the previous first page are detached first, otherwise
                            // each refresh would stack another set above the list.
                            listView.removeHeaderView(headViews.get(i));
                        }
                    }
                    headViews.clear();
                    //创建header缓存
                    if (beautyList.size() > 0) {
                        // headViews order: title header, one item per type-1 beautician, then the
                        // recommend header if there are adapter rows.
                        headViews.add(createHeaderView(beautyList));
                        for (int i = 0; i < beautyList.size(); i++) {
                            if (beautyList.get(i).getBid().equals(selectedBid)) {
                                headViews.add(createBeautyItemView(beautyList.get(i), true));
                            } else {
                                headViews.add(createBeautyItemView(beautyList.get(i), false));
                            }
                        }
                    }
                    if (otherBeautyList.size() > 0) {
                        headViews.add(createRecommendHeaderView());
                    }

                    // 添加到header头部视图
                    if (headViews.size() > 0) {
                        // At most three cached views get attached: index 0, index 1 and the last.
                        // One type-1 entry plus recommended rows gives [header, item, recommend],
                        // all attached; three type-1 entries and nothing else gives [header, i0,
                        // i1, i2], of which header, i0 and i2 are attached; no type-1 entries
                        // gives [recommend] alone.
                        listView.addHeaderView(headViews.get(0));
                    }
                    // A size of two can only be the title header plus one item with no recommended
                    // rows.
                    if (headViews.size() == 2) {
                        listView.addHeaderView(headViews.get(1));
                    }
                    if (headViews.size() > 2) {
                        listView.addHeaderView(headViews.get(1));
                        listView.addHeaderView(headViews.get(headViews.size() - 1));
                    }
                }

                // Runs on every page, so appended rows are checked too; if several rows match, the
                // last index wins, and if none match, the adapter keeps its earlier selection.
                if (otherBeautyList.size() > 0) {
                    //标记已选中的美容师
                    for (int i = 0; i < otherBeautyList.size(); i++) {
                        if (otherBeautyList.get(i).getBid().equals(selectedBid)) {
                            adapter.setSelectedPosition(i);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                PageEntity pe = entity.getPaging();
                if (pe != null && refreshListView != null) {
                    // A page size of zero or less skips the update and leaves the pull and
                    // load-more state as it was.
                    if (pe.getSize() > 0) {
                        // 根据返回的数据更新上拉下拉的状态
                        refreshListView.updatePageState(page, pe.getSize(), pe.getTotal());
                    }
                }

                // An empty page adds nothing to either list, so the empty view is set up here.
                if (appServices.size() < 1) {
                    //空界面
                    refreshListView.setEmptyView(getResources().getString(R.string.str_name_not_beauty));
                }

            } else if (entity != null) {
                //空界面
                refreshListView.setEmptyView(entity.getMessage());
            }
        }
    }

    /**
     * 错误页面点击刷新
     */
    @Override
    public void onRetry() {
        // Resends with the current page unchanged, so a retry after a failed first load asks for
        // page 1 again.
        super.onRetry();
        requestBeauties();
    }

    @Override
    public void onRequestTimeout(String url, ApiRequest response) {
        super.onRequestTimeout(url, response);
        // A failed load-more steps the page back, so loading more asks for that page again.
        if ("/api/beautician/list/bytime/".equals(url) && page > 1) {
            // E.g. a load of page 3 that times out sets page back to 2, so the next load more asks
            // for page 3 again.
            page--;
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest response) {
        super.onRequestFinish(success, url, response);
        // Runs after success and failure alike; only the list request ends the loading indicator
        // and dismisses the dialog.
        if ("/api/beautician/list/bytime/".equals(url)) {
            if (refreshListView != null) {
                refreshListView.loadComplete();
                DialogUtils.dismissDialog(loadingDialog);
            }
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the headers attached to the ListView; header rows are
                // ignored.
                if (position < listView.getHeaderViewsCount()) return;
                // E.g. with three headers attached, position 3 maps to otherBeautyList index 0.
                BeautyItemEntity temp = otherBeautyList.get(position - listView.getHeaderViewsCount());

                if (!temp.isHasBooking()) {
                    // The tapped row is marked before the activity finishes.
                    adapter.setSelectedPosition(position - listView.getHeaderViewsCount());
                    adapter.notifyDataSetChanged();
                    returnBeauty(temp);
                } else {
                    ToastUtils.showToast(SelectBeautyActivity.this, temp.getTip());
                }
            }
        });
    }

    /**
     * 返回已选美容师信息
     *
     * @param beautyItemEntity
     */
    void returnBeauty(BeautyItemEntity beautyItemEntity) {
        // Builds the result for the calling screen; finish closes this page, and the caller
        // receives the result through onActivityResult.
        Intent intent = new Intent();
        intent.setClass(this, OrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bid", beautyItemEntity.getBid());
        bundle.putString("bName", beautyItemEntity.getName());
        bundle.putBoolean("hasBooking", beautyItemEntity.isHasBooking());
        intent.putExtras(bundle);
        // Both returnBeauty and selectBeauty use this same result code.
        setResult(40960, intent);
        finish();
    }

    /**
     * Gives the same result as returnBeauty from a bid and name alone, and always reports
     * hasBooking as false.
     */
    void selectBeauty(String bid, String bName) {
        Intent intent = new Intent();
        intent.setClass(this, OrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bid", bid);
        bundle.putString("bName", bName);
        bundle.putBoolean("hasBooking", false);
        intent.putExtras(bundle);
        setResult(40960, intent);
        finish();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page 1 makes onRequestSuccess clear both lists and rebuild the headers; frame is not
        // read, which is why initViews can pass null.
        page = 1;
        requestBeauties();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener listener) {
        // The page is advanced before the request; onRequestTimeout steps it back if the load
        // fails.
        page++;
        requestBeauties();
    }

}
