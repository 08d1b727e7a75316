/*
 * Shows the user's stored avatar and nickname and lets the user replace both. A bottom dialog
 * offers camera or album, the chosen local file is previewed in headImage, and a new nickname
 * comes back from ChangeUserNameActivity. Saving runs a fixed chain: fetch an upload token, upload
 * the file with the Qiniu SDK, build the avatar URL from the returned key, then post uid, avatar
 * and nickname to the update API. picPath, spaceUrl, headPicUrl and nickname are shared state, and
 * each step reads what the step before it wrote. On a successful update both values are written to
 * preferences and the screen closes.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.BitmapUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ImageFileUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.Logger;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ScreenUtils;
import com.peltetra.mrzjclient.common.utils.StorageUtil;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.request.UserUpdateRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.QiNiuResponseEntity;
import com.peltetra.mrzjclient.module.account.ChangeUserNameActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

/**
 * 个人中心-个人信息
 */
public class MyInformationActivity extends BaseActivity implements
        View.OnClickListener, UpCompletionHandler, UpProgressHandler {

    private RelativeLayout headLayout;
    private RelativeLayout usernameLayout;
    private Button saveButton;
    private CircleImageView headImage;
    private TextView usernameText;
    private String picPath;// 拍照或相册选择的图片路径
    Dialog headDialog; // 设置用户头像对话框
    /**
     * Avatar URL sent in the update. It starts as the stored preference value and is replaced only
     * in complete when the upload succeeded; otherwise the previous value is sent.
     */
    private String headPicUrl;
    /**
     * Base address returned with the upload token; complete joins it with the uploaded key.
     */
    private String spaceUrl;
    /**
     * Nickname sent in the update. It is read from preferences, overwritten by the value returned
     * from ChangeUserNameActivity, and on save by the trimmed label text.
     */
    private String nickname;

    private RelativeLayout albumLayout;// 弹出框从相册选择布局
    private RelativeLayout cameraLayout;// 弹出框拍照布局
    private RelativeLayout cancelLayout;// 弹出框取消布局
    private Dialog loadingDialog;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path. The camera result carries no path, and the activity may
        // be recreated while the camera app runs.
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString("picPath");
        }
        setPageName("1017");
        // Created once here; the save chain shows it and dismisses it.
        loadingDialog = DialogUtils.createLoadingDialog(this);
        setContentView(R.layout.activity_information);
        // Binding must follow setContentView so the title bar view exists; initViews looks up the
        // remaining views by hand.
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar,getString(R.string.my_fragment_information));
        initViews();
        bindListeners();
    }
    /**
     * 初始化界面
     */
    public void initViews() {
        headImage = (CircleImageView) findViewById(R.id.ci_information_head);
        usernameText = (TextView) findViewById(R.id.tv_username);
        headLayout = (RelativeLayout) findViewById(R.id.rl_userhead);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        saveButton = (Button) findViewById(R.id.bt_information_save);
        // Both values default to an empty string when nothing is stored. mine_head_portrait is
        // passed as the avatar placeholder, and an empty nickname leaves the label's layout text.
        headPicUrl = (String) PrefsUtils.getValue(this, "headPicUrl", "");
        nickname = (String) PrefsUtils.getValue(this, "nickname", "");
        ImageLoadHelper.displayImageWithSize(headPicUrl,headImage,R.drawable.mine_head_portrait);
        if(!TextUtils.isEmpty(nickname)){
            usernameText.setText(nickname);
        }
    }

    /**
     * 绑定监听器
     */
    public void bindListeners() {
        headLayout.setOnClickListener(this);
        usernameLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * 按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_userhead:// 修改个人头像
                MobclickAgent.onEvent(this, "2043");
                showHeadDialog();
                break;
            case R.id.rl_username:// 修改昵称
                MobclickAgent.onEvent(this, "2044");
                Intent intent = new Intent(MyInformationActivity.this, ChangeUserNameActivity.class);
                // Request code 112 starts the rename screen. Its reply is matched in
                // onActivityResult by result code 112, not by this request code.
                startActivityForResult(intent, 112);
                break;
            case R.id.bt_information_save:// 保存修改后的用户信息
                MobclickAgent.onEvent(this, "2047");
                // The label is the source of the nickname, so a rename that came back earlier is
                // picked up here. Empty text after trimming stops with a toast; otherwise the
                // token request starts the upload and update chain.
                nickname = usernameText.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.change_username_null));
                } else {
                    requestUploadToken();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据不同的请求进行填充数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera result (request 1): the photo was written to picPath through EXTRA_OUTPUT, so the
        // intent is not read.
        if (resultCode == RESULT_OK
                && requestCode == 1) {
            // 拍照成功之后进行的操作
            showPickedImage(picPath);
        }
        if (resultCode == RESULT_OK
                && requestCode == 2) {
            // 从相册选择图片成功之后进行的操作
            Uri uri = intent.getData();
            // Album result (request 2): the content URI is resolved to a file path before display.
            handlePickedImage(uri);
        }

        // Matched on the result code alone, so any child that returns 112 with a nickName extra
        // updates the label.
        if (resultCode == 112) {
            // 昵称回传
            nickname = intent.getStringExtra("nickName");
            usernameText.setText(nickname);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a pending camera path survives recreation.
        outState.putString("picPath", picPath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only delegates to super; the picPath restore happens in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 设置图片弹出对话框
     */
    private void showHeadDialog() {
        // A new dialog is built on each tap, and the three layout fields are rebound to its views.
        headDialog = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_information_head_imageview, null);
        albumLayout = (RelativeLayout) view.findViewById(R.id.rl_from_album);
        cameraLayout = (RelativeLayout) view.findViewById(R.id.rl_from_camera);
        cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_head_cancell);
        // 从相册获取头像
        albumLayout.setOnClickListener(new MyInformationPhotoClickListener(
                MyInformationActivity.this));
        // 拍照获取头像
        cameraLayout.setOnClickListener(new MyInformationCameraClickListener(
                MyInformationActivity.this));
        // 取消
        cancelLayout.setOnClickListener(new DialogDismissListener(MyInformationActivity.this)); // 取消按钮的监听事件
        headDialog.setContentView(view);
        setDialogWindow(headDialog); // 设置dialog的窗口属性并显示
    }

    /**
     * 设置Dialog的window属性
     *
     * @param dialog 视图填充的dialog对象
     */
    private void setDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width with bottom gravity turns the dialog into a bottom sheet. The
        // attributes are set before show so the first frame already uses them.
        params.width = ScreenUtils.getScreenWidth(this);// 获取屏幕宽度
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(params);
        dialog.show();
    }

    // 从相册选择图片
    final void pickFromAlbum() {
        // Accepts any image MIME type through ACTION_GET_CONTENT; the result returns with request
        // code 2.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 2);
    }

    // 拍照获取头像
    final void takePhoto() {
        // Runs only when external storage is mounted, because the photo file goes under
        // StorageUtil.getImageDir(). Otherwise a toast is shown and no camera starts.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 跳转到系统照相机
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的存储路径
            picPath = StorageUtil.getImageDir() + "/1_"
                    + (new Date()).getTime() + ".jpg";
            // The path has the form <image dir>/1_<current millis>.jpg, so each capture gets a new
            // file. Parent directories are created so the camera app can write there.
            File outFile = new File(picPath);
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            // With EXTRA_OUTPUT the camera writes the full image to this file URI instead of
            // returning data in the intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(outFile));
            startActivityForResult(cameraIntent,
                    1);
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(
                            R.string.str_name_card_not_exist),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理从相册选中的图片
     *
     * @param uri 相册中选中图片的uri
     */
    private void handlePickedImage(Uri uri) {
        // picPath is overwritten with the resolved path, which may be empty; in that case
        // showPickedImage shows the address error toast.
        picPath = ImageFileUtils.getPathFromUri(this, uri);
        showPickedImage(picPath);
    }

    /**
     * 显示选中的头像图片，路径为空时提示错误
     *
     * @param path 本地图片的路径
     */
    private void showPickedImage(String path) {
        // Stores the path so the later upload uses the same file that is previewed.
        picPath = path;
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.showToast(
                    getApplicationContext(),
                    getResources().getString(
                            R.string.str_name_photo_address_error));
        } else {
            Bitmap bitmap = null;
            // An IOException is only printed. The bitmap stays null and the current avatar image
            // is left unchanged.
            try {
                bitmap = ImageFileUtils.loadBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // Only the preview is compressed; the upload reads the original file at picPath.
                Bitmap tempBitmap = BitmapUtils.compressBitmap(bitmap);
                headImage.setImageBitmap(tempBitmap);
            }
        }
    }

    /**
     * 上传头像更新用户信息
     */
    private void updateUserInfo() {
        // Last step of the save chain, called from complete. The uid comes from the current
        // session.
        ApiClient apiClient = new ApiClient(this);
        UserUpdateRequestEntity requestEntity = new UserUpdateRequestEntity();
        requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        requestEntity.setAvatar(headPicUrl);
        requestEntity.setNickName(nickname);
        // The reply goes to onRequestSuccess with this path as methodName.
        apiClient.post("/api/user/update/",
                requestEntity,
                BaseResponseEntity.class,
                this);
    }

    private void requestUploadToken() {
        // First step of the save chain. The loading dialog stays up until complete, a failed
        // reply, or a reply without token data dismisses it.
        DialogUtils.showDialog(loadingDialog);
        ApiClient apiClient = new ApiClient(this);
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        // The QiNiuResponseEntity reply supplies the upload token and the space URL that complete
        // uses.
        apiClient.get("/api/static/getUploadPictureToken",
                requestEntity,
                QiNiuResponseEntity.class,
                this);
    }

    @Override
    public void onRequestSuccess(String methodName, ApiRequest apiRequest) {
        super.onRequestSuccess(methodName, apiRequest);
        // A failed reply closes the loading dialog and shows its message.
        if (apiRequest.responseEntity.isSuccess()) {
            // Successful update: the avatar URL and nickname are saved so initViews shows them
            // next time, then the screen closes.
            if ("/api/user/update/".equals(methodName)) {
                if (apiRequest.responseEntity.isSuccess()) {
                    // 更新地址和昵称保存在本地
                    PrefsUtils.putValue(getApplicationContext(), "headPicUrl", headPicUrl);
                    PrefsUtils.putValue(getApplicationContext(), "nickname", nickname);
                    finish();
                }
            } else if ("/api/static/getUploadPictureToken".equals(methodName)) {
                QiNiuResponseEntity responseEntity = (QiNiuResponseEntity) apiRequest.responseEntity;
                if (responseEntity != null && responseEntity.getData() != null) {
                    // Uploads the file at picPath with the returned token, under a key from
                    // Md5Utils.md5Hex(picPath). This activity is the completion handler and,
                    // through UploadOptions, also the progress handler.
                    BitmapUtils.uploadFile(picPath, Md5Utils.md5Hex(picPath), responseEntity.getData().getUploadToken(), this, new UploadOptions(null, null, false, this, null));
                    spaceUrl = responseEntity.getData().getSpaceUrl();
                } else {
                    // Without token data the chain stops here and only the dialog is closed.
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        } else {
            DialogUtils.dismissDialog(loadingDialog);
            ToastUtils.showToast(this, apiRequest.responseEntity.getMessage());
        }
    }

    // 七牛上传完成回调
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Logger.getInstance().error("info: " + info);
        Logger.getInstance().error("response: " + response);
        Logger.getInstance().error("key: " + key);
        // The dialog closes on every completion, success or failure, before the update request is
        // sent.
        DialogUtils.dismissDialog(loadingDialog);
        // The avatar URL is rebuilt only when the upload succeeded and an image path, a space URL
        // and a returned key are all present, e.g. "<spaceUrl>/<key>".
        if (info.error == null && !TextUtils.isEmpty(picPath) && !TextUtils.isEmpty(spaceUrl) && !TextUtils.isEmpty(key)) {
            headPicUrl = spaceUrl + "/" + key;
        }
        // The update is posted even when the upload failed; headPicUrl then still holds its
        // earlier value.
        updateUserInfo();
    }

    // 七牛上传进度回调
    @Override
    public void progress(String key, double percent) {

    }
}
