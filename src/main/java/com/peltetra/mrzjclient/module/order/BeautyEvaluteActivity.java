/*
 * Comment screen for one order, whose number comes from the launching intent. On creation it binds
 * views, shows a loading dialog and requests the comment tags. A successful tag response fills the
 * satisfied and unsatisfied lists, shows or hides each section and attaches the grid adapters.
 * Three rating bars keep scores of 1 or more, starting at 5. Title bar action 0 joins the selected
 * tags and posts the comment with the scores; both requests report back to onRequestSuccess keyed
 * by URL, and onRequestFinish closes the dialog.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ScGridView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.SatisfyEntity;
import com.peltetra.mrzjclient.entity.TagEntity;
import com.peltetra.mrzjclient.entity.request.CommentRequestEntity;
import com.peltetra.mrzjclient.entity.request.TagRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.TagResEntity;

import java.util.ArrayList;
import java.util.List;

public class BeautyEvaluteActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, TitleBar.OnTitleBarClickListener {
    private TitleBar titleBar;

    private ScGridView gridView;
    private ScGridView okGridView;
    private RatingBar handRating, serverRating, skillRating;
    private EditText commentInput;
    /**
     * Start at 5 so an untouched bar submits full marks; onRatingChanged keeps each at 1 or more.
     */
    private float handScore = 5, serverScore = 5, skillScore = 5;

    List<SatisfyEntity> satisfiedList;
    List<SatisfyEntity> unsatisfiedList;
    /**
     * Read on submit and joined into the tag value; this class only creates them.
     */
    List<String> satisfiedTags;
    List<String> unsatisfiedTags;

    private String orderNo;
    private String comment;
    private Dialog loadingDialog;
    @Bind(R.id.tv_comment_professional)
    TextView tvCommentProfessional;
    @Bind(R.id.tv_title_Satisfys)
    TextView tvTitleSatisfys;
    @Bind(R.id.tv_title_noSatisfys)
    TextView tvTitleNoSatisfys;
    @Bind(R.id.ll_tags)
    LinearLayout llTags;

    private boolean isSubmitting = false;
    /**
     * Pixel values converted from 20dp and 5dp in initViews.
     */
    int largeMargin;
    int smallMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1038");
        setContentView(R.layout.activity_goto_comment);
        // Must come before the next line, which uses a bound field.
        ButterKnife.bind(this);

        loadingDialog = DialogUtils.createLoadingDialog(this);
        tvCommentProfessional.setFocusableInTouchMode(true);
        // initViews runs before loadTags because the tag response adds to lists created there, and
        // before bindRatingListeners because it finds the rating bars.
        initViews();

        DialogUtils.showDialog(loadingDialog);
        loadTags();
        bindRatingListeners();
    }

    public void loadTags() {
        ApiClient apiClient = new ApiClient(this);
        TagRequestEntity tagRequestEntity = new TagRequestEntity();
        tagRequestEntity.setUid(UserSessionManager.getInstance(this).getUser().getUid());
        // The result comes back to onRequestSuccess, which matches this exact URL string.
        apiClient.get("/api/order/comment/tag/get", tagRequestEntity, TagResEntity.class, this);
    }

    public void initViews() {
        largeMargin = DensityUtils.dp2px(getApplicationContext(), 20);
        smallMargin = DensityUtils.dp2px(getApplicationContext(), 5);
        titleBar = (TitleBar) findViewById(R.id.view_titlebar);
        titleBar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        titleBar.setOnTitleBarClickCallBack(this);
        titleBar.setTitleText(getResources().getString(R.string.order_goto_comment));
        titleBar.setRightText(getResources().getString(R.string.order_comment_submit), 0);
        titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.wholecolor));

        okGridView = (ScGridView) findViewById(R.id.gridview_ok);
        gridView = (ScGridView) findViewById(R.id.gridview);
        commentInput = (EditText) findViewById(R.id.et_comment);
        handRating = (RatingBar) findViewById(R.id.rb_hand);
        serverRating = (RatingBar) findViewById(R.id.rb_server);
        skillRating = (RatingBar) findViewById(R.id.rb_skill);

        Intent intent = getIntent();
        if (intent != null) {
            // orderNo stays null when the extra is absent and is then sent as is.
            orderNo = intent.getStringExtra("orderNo");
        }

        satisfiedList = new ArrayList<>();
        unsatisfiedList = new ArrayList<>();
        satisfiedTags = new ArrayList<>();
        unsatisfiedTags = new ArrayList<>();
    }


    @Override
    public void onTitleBarClick(int action, View v) {
        super.onTitleBarClick(action, v);
        // Only action 0 submits; other actions reach only the base handler.
        if (action == 0) {
            // Trimmed, so a comment of only spaces is sent as an empty string.
            comment = commentInput.getText().toString().trim();
            String uid = UserSessionManager.getInstance(this).getUser().getUid();
            String satisfyTag = "";
            if (satisfiedTags.size() > 0) {
                satisfyTag = joinTags(satisfiedTags);
            }

            String unsatisfyTag = "";
            if (unsatisfiedTags.size() > 0) {
                unsatisfyTag = joinTags(unsatisfiedTags);
            }

            // 拼接满意与不满意标签，均为空时不提交标签
            String tagValue = "";
            // Examples: satisfied "a,b" and unsatisfied "c" give "a,b,c"; only "c" gives "c"; no
            // tags give null rather than an empty string.
            if (!TextUtils.isEmpty(satisfyTag) && !TextUtils.isEmpty(unsatisfyTag)) {
                tagValue = satisfyTag + "," + unsatisfyTag;
            } else if (!TextUtils.isEmpty(satisfyTag) && TextUtils.isEmpty(unsatisfyTag)) {
                tagValue = satisfyTag;
            } else if (TextUtils.isEmpty(satisfyTag) && !TextUtils.isEmpty(unsatisfyTag)) {
                tagValue = unsatisfyTag;
            } else {
                tagValue = null;
            }
            // Scores are sent as float text, so the default of 5 goes as "5.0".
            submitComment(orderNo, uid, comment, "" + handScore, "" + serverScore, "" + skillScore, tagValue);
            DialogUtils.showDialog(loadingDialog);
        }
    }

    private String joinTags(List<String> tags) {
        String value = "";
        // Example: ["a","b","c"] gives "a,b,c"; an empty list gives "".
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (i == 0) {
                    value += tags.get(i);
                } else {
                    value += "," + tags.get(i);
                }
            }
        }

        return value;
    }

    private void submitComment(String orderNo, String uid, String comment, String handScore, String serverScore, String skillScore, String tagValue) {
        ApiClient apiClient = new ApiClient(this);
        CommentRequestEntity entity = new CommentRequestEntity();
        entity.setUid(uid);
        entity.setOrderId(orderNo);
        entity.setSummary(comment);
        entity.setProfession(handScore);
        entity.setServer(serverScore);
        entity.setSkill(skillScore);
        entity.setTag(tagValue);
        // Posted to the add URL with its trailing slash; onRequestSuccess compares against the
        // same string.
        apiClient.post("/api/order/comment/add/", entity, BaseResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        if ("/api/order/comment/tag/get".equals(url)) {
            TagResEntity tagResEntity = (TagResEntity) request.responseEntity;
            // A failed or null tag response leaves the tag area and grids as the layout set them
            // and attaches no adapters.
            if (tagResEntity != null && tagResEntity.isSuccess()) {
                llTags.setVisibility(View.VISIBLE);
                TagEntity tagEntity = tagResEntity.getData();
                // Raw lists, copied element by element through raw casts with no type check on the
                // items.
                List satisfied = tagEntity.getSatisfied();
                List unsatisfied = tagEntity.getUnsatisfied();

                // A null list leaves that section's visibility unchanged, while an empty one hides
                // its title and grid.
                if (satisfied != null) {
                    if (satisfied.size() != 0){
                        for (int i = 0; i < satisfied.size(); i++) {
                            ((List) satisfiedList).add(satisfied.get(i));
                        }
                        tvTitleSatisfys.setVisibility(View.VISIBLE);
                        okGridView.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleSatisfys.setVisibility(View.GONE);
                        okGridView.setVisibility(View.GONE);
                    }

                }
                if (unsatisfied != null) {
                    if (unsatisfied.size() != 0) {
                        for (int i = 0; i < unsatisfied.size(); i++) {
                            ((List) unsatisfiedList).add(unsatisfied.get(i));
                        }
                        tvTitleNoSatisfys.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleNoSatisfys.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                    }
                }
                // Adapters are attached only after both lists are filled, and only on a successful
                // tag response.
                setupGridAdapters();
            }
        } else if ("/api/order/comment/add/".equals(url)) {
            BaseResponseEntity baseResponseEntity = request.responseEntity;
            if (baseResponseEntity != null && baseResponseEntity.isSuccess()) {
                // Result code 1002 is set before finish so the launching screen receives it.
                setResult(1002);
                ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_evalute_success));
                finish();
            } else if (baseResponseEntity != null) {
                ToastUtils.showToast(getApplicationContext(), baseResponseEntity.getMessage());
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest request) {
        super.onRequestFinish(success, url, request);
        // Runs for both requests whatever their outcome, so the dialog shown in onCreate or on
        // submit is closed here.
        DialogUtils.dismissDialog(loadingDialog);
    }


    public void bindRatingListeners() {
        handRating.setOnRatingBarChangeListener(this);
        serverRating.setOnRatingBarChangeListener(this);
        skillRating.setOnRatingBarChangeListener(this);
    }

    /**
     * 评分最低为1分
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Clamps low ratings: 0 or 1.5 become 1, while 2 and above stay as given.
        if (rating < 2) {
            rating = 1;
        }
        ratingBar.setRating(rating);

        // Stores the clamped value in the score for whichever bar changed; other ids are ignored.
        switch (ratingBar.getId()) {
            case R.id.rb_hand:
                handScore = rating;
                break;

            case R.id.rb_server:
                serverScore = rating;
                break;

            case R.id.rb_skill:
                skillScore = rating;
                break;

            default:
                break;
        }
    }

    private void setupGridAdapters() {
        // The activity is passed both as context and as the adapters' owner; both grids use the
        // same item layout.
        okGridView.setAdapter(new SatisfyTagAdapter(this, this, R.layout.layout_comment_type_item, satisfiedList));
        gridView.setAdapter(new UnsatisfyTagAdapter(this, this, R.layout.layout_comment_type_item, unsatisfiedList));
    }
}
