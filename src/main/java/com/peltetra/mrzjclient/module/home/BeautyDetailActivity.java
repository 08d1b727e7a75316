/*
 * Shows one beautician's profile in a list header, with that beautician's products listed below in
 * a pull-to-refresh list. Pull-to-refresh and tab clicks reset the page to 1 and request both the
 * profile and the first product page. Load-more advances the page and requests only products. All
 * replies land in onRequestSuccess, which tells them apart by comparing the request id with the
 * saved infoPath, the saved productPath and the fixed favorite path. The favorite flag is set from
 * the profile reply and flipped after each successful favorite post, and it decides which
 * title-bar icon is shown.
 */
package com.peltetra.mrzjclient.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.ProductListAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.FadeInDisplayListener;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.BeautyDetailEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.ProductItemEntity;
import com.peltetra.mrzjclient.entity.request.BeautyProLisReqEntity;
import com.peltetra.mrzjclient.entity.request.BeautyRequestEntity;
import com.peltetra.mrzjclient.entity.request.FavoriteAddRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.BeautyInfoResponseEntity;
import com.peltetra.mrzjclient.entity.response.ProductListResponseEntity;
import com.peltetra.mrzjclient.module.account.PostLoginNavigator;
import com.peltetra.mrzjclient.module.share.ShareFallbackListener;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 服务页面，包括美容师信息以及服务信息
 */
public class BeautyDetailActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        PagerTabStripView.OnTabClickListener,
        TitleBar.OnTitleBarClickListener,
        PullToRefreshListView.OnRefreshListener {
    // 美容师头像
    private CircleImageView headImage;
    /**
     * Shown as soon as the views are set up and again on every tab click; only the end of a
     * product request dismisses it.
     */
    private Dialog loadingDialog;
    // 标题
    private TitleBar titleBar;
    // 上拉刷新列表
    private PullToRefreshListView listView;
    /**
     * Added as the list's header, so it takes list position 0 and every product row sits one
     * position later than its index in productList.
     */
    private View headerView;
    /**
     * 服务列表适配器
     */
    private ProductListAdapter adapter;
    /**
     * Filled with the beautician's description once the profile reply arrives.
     */
    TextView introView;
    // 评论数
    TextView commentView;
    // 评价入口
    RelativeLayout evaluateLayout;
    // 列表排序方式
    PagerTabStripView tabStrip;
    /**
     * Holds three titles, and their indices 0 to 2 are the indices onTabClick turns into sortType.
     */
    List<String> tabTitles = new ArrayList<String>();
    // 美容师详细信息
    BeautyDetailEntity beauty;
    // 描述
    private String desc;
    // 头像url地址
    private String avatarUrl;
    // 名称
    private String name;
    // 评分
    private double proScore, skillScore, serverScore;
    // 评论数
    private int commentCount;
    // 服务
    private LinkedList<ProductItemEntity> productList = new LinkedList<ProductItemEntity>();

    /**
     * One-based page of products; page 1 replaces the list when its reply arrives, and higher
     * pages are appended.
     */
    private int pageIndex = 1;
    /**
     * Sort type sent to the server; onTabClick sets 0, 1 and 2 for tabs 0, 1 and 2.
     */
    private int sortType = 1;
    @SuppressWarnings("unused")
    private int initialSort = 1;
    // 美容师id
    private String beautyId = "";
    /**
     * 美容师详细信息请求，需要保存地址来区分请求的返回值
     */
    private String infoPath = "";
    /**
     * 商品请求，需要保存地址来区分请求的返回值
     */
    private String productPath = "";
    /**
     * 分享地址
     */
    private String shareUrl = "";
    /**
     * Starts false, is overwritten by the profile reply, and is flipped locally after each
     * successful favorite post.
     */
    private boolean favorite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initHeader, because initHeader attaches the header and adapter
        // to listView. bindListeners comes last, because it needs the views that initHeader
        // creates.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_beauty_detail);
        this.setPageName("1008");
        ButterKnife.bind(this);
        initViews();
        initHeader();
        bindListeners();
    }

    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this);
        // The dialog appears before any request is sent and stays up until a product request
        // finishes.
        DialogUtils.showDialog(loadingDialog);
        beautyId = getIntent().getStringExtra("bid");
        titleBar = (TitleBar) findViewById(R.id.view_titlebar);
        titleBar.setOnTitleBarClickCallBack(this);
        // The empty favorite icon is a placeholder until the profile reply says whether the
        // beautician is already a favorite.
        titleBar.setModel(TitleBar.Mode.MODEL_RIGHT_TWO_IMG);
        titleBar.setRightText("", R.drawable.ico_collection_empty);
        listView = (PullToRefreshListView) findViewById(R.id.view_pull_list);

    }

    private void initHeader() {
        headerView = View.inflate(this, R.layout.activity_beauty_detail_head, null);
        headImage = (CircleImageView) headerView
                .findViewById(R.id.beauty_head);
        introView = (TextView) headerView
                .findViewById(R.id.tv_introduction);// 介绍
        commentView = (TextView) headerView
                .findViewById(R.id.tv_comment_member);
        evaluateLayout = (RelativeLayout) headerView
                .findViewById(R.id.rl_evaluate);
        tabStrip = (PagerTabStripView) headerView
                .findViewById(R.id.view_tabview);
        tabTitles.add(getResources().getString(R.string.str_name_default));
        tabTitles.add(getResources().getString(R.string.price_down_up));
        tabTitles.add(getResources().getString(R.string.price_up_down));
        tabStrip.setOnClickCurrentItem(this);
        tabStrip.setTabs(tabTitles);
        // add header
        listView.getRefreshableView().addHeaderView(headerView);
        // add adapter
        adapter = new ProductListAdapter(this, productList);
        listView.setAdapter(adapter);

    }

    public void bindListeners() {
        // Pull-down triggers onRefreshBegin and load-more triggers onLoadMore.
        listView.setOnPullRefrshLister(this);
        listView.setOnItemClickListener(this);
        headImage.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
    }

    /**
     * TitleBar点击事件
     */
    @Override
    public void onTitleBarClick(int id, View v) {
        // The base handling runs first, then id 1 shares and id 0 toggles the favorite.
        super.onTitleBarClick(id, v);
        // Share reads beauty, which stays null until the info request has succeeded; until then
        // there is nothing to share.
        if (1 == id && beauty != null) {//分享
            MobclickAgent.onEvent(getApplicationContext(), "2036");
            ShareFallbackListener listener = new ShareFallbackListener(this,
                    "3", beautyId);
            listener.share(getApplicationContext().getResources().getString(
                            R.string.str_name_beauty_desc) + beauty.getName(),
                    beauty.getDesc(), shareUrl, avatarUrl);
        } else if (id == 0) {  //收藏
            MobclickAgent.onEvent(getApplicationContext(), "2037");
            // A guest sends no favorite request; the login flow is launched instead.
            if (UserSessionManager.getInstance(getApplicationContext())
                    .isLoggedIn()) {
                addFavorite();
            } else {
                PostLoginNavigator.getInstance().init(BeautyDetailActivity.this)
                        .launch();
            }
        }
    }

    /**
     * 请求美容师详细信息
     */
    private void requestBeautyInfo() {
        // The path is rebuilt from the current beautyId, and onRequestSuccess recognises the reply
        // by comparing its request id with this saved string.
        infoPath = MessageFormat.format("/api/beautician/{0}/info/", beautyId);
        if (!TextUtils.isEmpty(infoPath)) {
            ApiClient client = new ApiClient(this);
            BeautyRequestEntity requestEntity = new BeautyRequestEntity();
            requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
            client.get(infoPath, requestEntity, BeautyInfoResponseEntity.class,
                    this);
        }
    }

    /**
     * Stored for the same reason as infoPath: the reply is matched against this string. It stays
     * the same while beautyId does not change.
     */
    private void requestProducts() {
        productPath = MessageFormat.format("/api/beautician/{0}/product/list/",
                beautyId);
        ApiClient apiClient = new ApiClient(this);
        BeautyProLisReqEntity entity = new BeautyProLisReqEntity();
        // Page and sort are sent as strings; for example, the second page under sort 1 sends "2"
        // and "1".
        entity.setPage(pageIndex + "");
        entity.setType(sortType + "");
        entity.setUid(UserSessionManager.getInstance(getApplicationContext())
                .getUser().getUid());
        apiClient.get(productPath, entity, ProductListResponseEntity.class, this);
    }

    /**
     * The same endpoint is posted whether or not the beautician is currently a favorite; the local
     * flag alone decides which message follows a success.
     */
    private void addFavorite() {
        ApiClient apiClient = new ApiClient(this);
        FavoriteAddRequestEntity entity = new FavoriteAddRequestEntity();
        // 用户id
        entity.setUid(UserSessionManager.getInstance(getApplicationContext())
                .getUser().getUid());
        entity.setType("1");// 1表示美容师
        // 美容师id
        entity.setTargetId(beautyId);
        apiClient.post("/api/user/favorite/add/", entity,
                BaseResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String requestId, ApiRequest request) {
        super.onRequestSuccess(requestId, request);
        // The favorite reply is matched by its fixed path, not by a saved field.
        if ("/api/user/favorite/add/".equals(requestId)) {
            if (request.responseEntity.isSuccess()) {
                // Each success flips the state. Starting from false, a success shows the collected
                // message, sets the flag true and shows the red icon. The next success shows the
                // cancelled message and goes back to false with the empty icon.
                if (!favorite) {
                    ToastUtils.showToast(getApplicationContext(), getResources()
                            .getString(R.string.collect_success));
                    favorite = true;
                    titleBar.setRightText("", R.drawable.ico_collection_red);
                } else {
                    ToastUtils.showToast(getApplicationContext(), getResources()
                            .getString(R.string.collect_cancel_success));
                    favorite = false;
                    titleBar.setRightText("", R.drawable.ico_collection_empty);
                }
            } else {
                // On a failed favorite post the flag and icon are left unchanged.
                ToastUtils.showToast(getApplicationContext(), getResources()
                        .getString(R.string.addrsss_detail_set_fail));
            }
        } else if (productPath.equals(requestId)) {
            ProductListResponseEntity entity = (ProductListResponseEntity) request.responseEntity;
            // A reply with an empty data list takes the else branch, so a page with no products
            // shows the server message and leaves the current rows as they are.
            if (entity != null && entity.isSuccess()
                    && entity.getData() != null && entity.getData().size() > 0) {
                // A refresh clears the old rows before adding page 1. A load-more page, such as
                // page 2, is appended after what is already shown.
                if (pageIndex == 1) {
                    productList.clear();
                }
                productList.addAll(entity.getData());
                adapter.notifyDataSetChanged();
                PageEntity paging = entity.getPaging();
                // The list's page state is updated only when the reply carries paging data.
                if (paging != null && listView != null) {
                    if (listView != null) {
                        listView.updatePageState(pageIndex, paging.getSize(),
                                paging.getTotal());
                    }
                }
            } else {
                ToastUtils.showToast(this, request.responseEntity.getMessage());
            }
        } else if (infoPath.equals(requestId)) {
            BeautyInfoResponseEntity entity = (BeautyInfoResponseEntity) request.responseEntity;
            if (entity != null && entity.isSuccess()) {
                // Once this is non-null, the share action in onTitleBarClick becomes available.
                beauty = entity.getData();
                if (beauty != null) {
                    // The score and name views are looked up in the header on each profile reply
                    // and are not kept as fields.
                    TextView nameView = (TextView) headerView
                            .findViewById(R.id.tv_name); // 名称
                    TextView handView = (TextView) headerView
                            .findViewById(R.id.tv_hand); // 手法得分
                    TextView serviceView = (TextView) headerView
                            .findViewById(R.id.tv_service); // 服务得分
                    TextView proView = (TextView) headerView
                            .findViewById(R.id.tv_pro); // 专业得分
                    shareUrl = beauty.getShareurl();
                    // The server's favorite state replaces any local toggling, and the icon below
                    // is chosen from it.
                    favorite = beauty.isFavorite();
                    desc = beauty.getDesc();
                    avatarUrl = beauty.getAvatar();
                    name = beauty.getName();
                    proScore = beauty.getPro();
                    serverScore = beauty.getServer();
                    skillScore = beauty.getSkill();
                    commentCount = beauty.getCommetNumber();
                    // beautyId is replaced by the server's bid, and later product, favorite,
                    // evaluation and item requests send this value.
                    beautyId = beauty.getBid();
                    if (!favorite) {
                        titleBar.setRightText("", R.drawable.ico_collection_empty);
                    } else {
                        titleBar.setRightText("", R.drawable.ico_collection_red);
                    }
                    nameView.setText(beauty.getName());// 设置名称
                    // Each score is a double joined to its label, so a score of 4.5 shows as "4.5"
                    // and a score of 5 shows as "5.0".
                    TextColorHelper
                            .getInstance(this)
                            .highlightFrom(handView,
                                    getString(R.string.beauty_detail_hand)
                                            + skillScore, 3);// 设置手法
                    TextColorHelper
                            .getInstance(this)
                            .highlightFrom(
                                    serviceView,
                                    getString(R.string.beauty_detail_service)
                                            + serverScore, 3);// 设置服务
                    TextColorHelper.getInstance(this).highlightFrom(proView,
                            getString(R.string.beauty_detail_pro) + proScore, 3);// 设置专业
                    // A count of 12 shows as the comment label followed by "(12)".
                    commentView.setText(getResources().getString(
                            R.string.beauty_comment)
                            + "(" + commentCount + ")");
                    introView.setText(desc);
                    // The default portrait drawable is used while the avatar loads.
                    ImageLoadHelper
                            .displayImageWithListenerAndSize(avatarUrl,
                                    headImage, new FadeInDisplayListener(),
                                    R.drawable.mine_head_portrait, true);
                    titleBar.setTitleText(name);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onRequestTimeout(String requestId, ApiRequest request) {
        // The base handling runs before the page correction below.
        super.onRequestTimeout(requestId, request);
        // A failed load-more steps the page back, so loading more asks for that page again.
        if (productPath.equals(requestId) && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onRequestFinish(boolean success, String requestId,
                                ApiRequest request) {
        super.onRequestFinish(success, requestId, request);
        // Only a product request ends the list's loading state and closes the dialog. The dialog
        // can therefore close while the profile request is still pending.
        if (productPath.equals(requestId) && listView != null) {
            listView.loadComplete();
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_evaluate: {// 评价
                // commentCount stays 0 until the profile reply arrives, so a tap before then also
                // gets the no-evaluations toast.
                if (commentCount == 0) {
                    ToastUtils.showToast(this, getApplicationContext()
                            .getResources().getString(
                                    R.string.str_name_evalute_null));
                    return;
                } else {
                    MobclickAgent.onEvent(getApplicationContext(), "2010");
                    Intent intent = new Intent(this, EvaluateListActivity.class);
                    // The evaluation list receives the beautician id and the name from the profile
                    // reply.
                    intent.putExtra("bid", beautyId);
                    intent.putExtra("bName", name);
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 服务项目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the header, so position 3 opens productList.get(2). The header itself
        // opens nothing.
        if (position >= 1 && productList != null && productList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(
                    "commodityId",
                    productList.get(position - 1)
                            .getPid());
            intent.putExtra("bid", beautyId);
            intent.putExtra("bName", name);

            // The service detail screen receives the product id together with the beautician's id
            // and name.
            intent.setClass(this, ServiceDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to page 1 makes the product reply replace the rows instead of appending to
        // them.
        pageIndex = 1;
        // Both requests are sent together and may finish in either order, because each reply is
        // identified by its own path.
        requestBeautyInfo();
        requestProducts();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(OnLoadMoreListener mOnLoadMoreListener) {
        // Increments before the request; onRequestTimeout steps back if the request fails.
        pageIndex++;
        // The request uses the page number that was just advanced.
        requestProducts();
    }

    /**
     * 美容师服务列表排序TAB点击
     */
    @Override
    public void onTabClick(int index, View v) {
        // Tab indices 0, 1 and 2 map directly to sortType values 0, 1 and 2. Any other index
        // leaves the current sort unchanged but still reloads.
        switch (index) {
            case 0:
                sortType = 0;
                break;
            case 1:
                // Both price tabs log the same analytics event.
                MobclickAgent.onEvent(getApplicationContext(), "2011");
                sortType = 1;
                break;
            case 2:
                MobclickAgent.onEvent(getApplicationContext(), "2011");
                sortType = 2;
                break;
            default:
                break;
        }
        // Passing null is harmless because onRefreshBegin never reads its frame argument. The call
        // reloads page 1 of the profile and products with the new sort.
        onRefreshBegin(null);
        // The dialog is shown again and is closed in onRequestFinish once the product request
        // ends.
        DialogUtils.showDialog(loadingDialog);

    }

}
