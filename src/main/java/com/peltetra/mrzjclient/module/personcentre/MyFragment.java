/*
 * Shows the personal centre tab: a list whose header holds the avatar, nickname and phone, with
 * menu rows from MyListAdapter. Each resume requests the user's info again, and a successful reply
 * is saved in UserSessionManager. When that request finishes, the header is redrawn from the
 * session's stored user and the menu items are reloaded. Tapping a row chooses a target activity
 * and request code, plays a scale animation on the row's icon and passes the intent to
 * ItemAnimationListener. On the first resume while logged in, GuideActivity is shown once, and the
 * isGuide preference records this.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.utils.AnimUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.entity.request.UserInfoRequestEntity;
import com.peltetra.mrzjclient.entity.response.UserResponseEntity;
import com.peltetra.mrzjclient.module.GuideActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private CircleImageView avatarView;
    MyListAdapter menuAdapter;
    private ListView listView;
    private TextView defaultText;
    private TextView nicknameText;
    private TextView phoneText;

    /**
     * Copies of the session user's name, phone and avatar. loadUserInfo fills them, and
     * updateHeader draws the header from them.
     */
    private String userName;
    private String userPhone;
    private String avatarUrl;
   /**
    * URL of the latest user info request. onRequestSuccess and onRequestFinish compare each
    * incoming URL with it to pick out this request's callbacks.
    */
   String requestUrl;
    /**
     * Destination and request code chosen by the last row tap. They are kept on the fragment,
     * which is passed to ItemAnimationListener, and a row that sets no code keeps the previous
     * value.
     */
    Class<?> targetClass = null;
    int requestCode = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1005");
        inflateLayout(R.layout.fragment_my);
        // initList must run before bindHeadClick because it creates avatarView through
        // initHeaderView.
        initList();
        bindHeadClick();
    }


    private void refreshUserInfo() {
        requestUserInfo();
    }

    private void requestUserInfo() {
        // The URL embeds the session user's uid; for example, uid 42 gives /api/user/42/info/.
        requestUrl =  MessageFormat.format("/api/user/{0}/info/", UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getUid());
        ApiClient apiClient = new ApiClient(getActivity());
        UserInfoRequestEntity entity = new UserInfoRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getUid());
        apiClient.get(requestUrl, entity, UserResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String requestUrl, ApiRequest request) {
        super.onRequestSuccess(requestUrl, request);
        if (this.requestUrl.equals(requestUrl)) {
            if (request.responseEntity.isSuccess() && isAdded()) {
                UserResponseEntity response = (UserResponseEntity)request.responseEntity;
                if (response != null && response.getData() != null) {
                    // The reply only updates the session here. The header is redrawn from it in
                    // onRequestFinish, which follows.
                    UserSessionManager.getInstance(getActivity().getApplicationContext()).saveUser(response.getData());

                }
            }
        }
    }

    @Override
    public void onRequestFinish(boolean result, String requestUrl, ApiRequest request) {
        super.onRequestFinish(result, requestUrl, request);
        // The header refreshes even after a failed request, using whatever user data is already
        // cached; not once the fragment is detached, where getActivity() would return null.
        if (this.requestUrl.equals(requestUrl) && isAdded()) {
            loadUserInfo();
            updateHeader();
        }
    }

    private void loadUserInfo() {
        // All three values are read from the session user, which onRequestSuccess may just have
        // replaced.
        userName = UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getName();
        userPhone = UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getPhone();
        avatarUrl = UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getAvatar();
    }


    public void initList() {
        listView = (ListView) rootView.findViewById(R.id.my_list);
        // The header is added before the adapter is set, so the header takes position 0 and the
        // menu rows start at position 1.
        this.initHeaderView();
        this.initAdapter();
    }

    private void initAdapter() {
        menuAdapter = new MyListAdapter(getActivity());
        menuAdapter.loadItems();
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(this);
    }


    public void bindHeadClick() {
        avatarView.setOnClickListener(new AvatarClickListener(this));
    }



    private void initHeaderView() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_list_headerview, listView, false);
        avatarView = (CircleImageView) headerView.findViewById(R.id.ci_my_head);
        defaultText = (TextView) headerView.findViewById(R.id.my_default);
        nicknameText = (TextView) headerView.findViewById(R.id.my_nickname);
        phoneText = (TextView)headerView.findViewById(R.id.my_telephone);
        // userName, userPhone and avatarUrl have not been loaded yet at this point. updateHeader
        // draws the header again with real values after the resume request finishes.
        if (UserSessionManager.getInstance(getActivity().getApplicationContext()).isLoggedIn()) {
            defaultText.setVisibility(View.GONE);
            nicknameText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            nicknameText.setText(userName);
            phoneText.setText(userPhone);
            ImageLoadHelper.displayImageWithSize(avatarUrl, avatarView, R.drawable.mine_head_portrait);

        } else {
            defaultText.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
        }
        listView.addHeaderView(headerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so the header picks up changes made in screens opened
        // from this tab.
        refreshUserInfo();
        // The stored flag is cast to boolean and defaults to false. Once it is set to true below,
        // the guide is not shown again.
        if(UserSessionManager.getInstance(getActivity()).isLoggedIn() && !((boolean) PrefsUtils.getValue(getActivity(), "isGuide", false))) {
            Intent intent = new Intent(getActivity(), GuideActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            PrefsUtils.putValue(getActivity(), "isGuide", true);
        }
    }

    private void updateHeader() {
        if (UserSessionManager.getInstance(getActivity().getApplicationContext()).isLoggedIn()) {
            defaultText.setVisibility(View.GONE);
            nicknameText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            nicknameText.setText(userName);
            // Mask the middle digits of the phone number
            if (userPhone != null && userPhone.length() > 7) {
                phoneText.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length()));
            } else {
                phoneText.setText(userPhone);
            }
            ImageLoadHelper.displayImageWithSize(avatarUrl, avatarView, R.drawable.mine_head_portrait);
        } else {
            defaultText.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            // When logged out, the avatar is reset to the default drawable, replacing any image
            // loaded earlier.
            avatarView.setImageDrawable(getResources().getDrawable(R.drawable.mine_head_portrait));
        }

        // The menu items are rebuilt on every header update, so they are refreshed after every
        // user info request.
        menuAdapter.loadItems();
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so a tap on it is ignored, and position - 1 indexes the
        // menu rows.
        if (position != 0) {
            MyListAdapter.ViewHolder holder = (MyListAdapter.ViewHolder)view.getTag();
            Intent intent = new Intent();
            switch (position - 1) {
                case 0:
                    targetClass = MyBalanceActivity.class;
                    requestCode = 104;
                    break;

                case 1:
                    MobclickAgent.onEvent(getActivity(),"2039");
                    targetClass = CouponActivity.class;
                    intent.putExtra("comfirmcoupon", "other");
                    requestCode = 100;
                    break;
                case 2:
                    MobclickAgent.onEvent(getActivity(),"2040");
                    targetClass = CollectActivity.class;
                    requestCode = 101;
                    break;
                case 3:
                    MobclickAgent.onEvent(getActivity(),"2041");
                    targetClass = AddressManagerActivity.class;
                    intent.putExtra("activityFlag","myfragment");
                    requestCode = 102;
                    break;
                case 4:
                    MobclickAgent.onEvent(getActivity(),"2042");
                    // This case sets no requestCode, so the settings screen reuses whatever code
                    // the previous tap left, or 100 if there was no earlier tap.
                    targetClass = SettingActivity.class;
                    break;
                case 5:
                    targetClass = MessageCenterActivity.class;
                    requestCode = 104;
                    break;
                case 6:
                    targetClass = MyInvitationActivity.class;
                    requestCode = 104;
                    break;
            }

            AnimationSet animSet = (AnimationSet)(AnimUtils.loadAnimation(getActivity(), R.anim.my_image_scale_in));
            holder.iconView.startAnimation(animSet);
            // The listener receives the intent with any extras added above, together with the raw
            // position, which counts the header.
            animSet.setAnimationListener(new ItemAnimationListener(this, intent, position));
        }
    }
}
