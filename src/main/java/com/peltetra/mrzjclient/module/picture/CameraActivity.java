/*
 * Starts the camera at once through PhotoCarmeraView and closes after a photo path is added to the
 * shared ListCache, or when the capture does not succeed. The camera's result is not read here.
 * Instead it is rebroadcast so the view's own receiver can process it, and the view reports back
 * through onPhotoComplete.
 */
package com.peltetra.mrzjclient.module.picture;

import android.content.Intent;
import android.os.Bundle;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.ListCache;
import com.peltetra.mrzjclient.common.view.PhotoCarmeraView;

/**
 * 拍照：打开系统相机，拍好的照片加入已选图片（ListCache），由 PicShowView 显示
 */
public class CameraActivity extends BaseActivity implements PhotoCarmeraView.PhotoCompleteCallBack {
    private PhotoCarmeraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        cameraView = (PhotoCarmeraView) findViewById(R.id.view_camera);
        cameraView.setPhotoCompleteCallBack(this);
        cameraView.takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == cameraView.getRequestCode()) {
            // 相机的结果交给 PhotoCarmeraView 的广播接收器
            Intent intent = new Intent("com.sys.camere");
            intent.putExtra("requestCode", requestCode);
            // setPackage limits delivery of the broadcast to this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            // Any other outcome, such as a cancelled capture or a different request code, closes
            // the page with nothing added.
            finish();
        }
    }

    @Override
    public void onPhotoComplete(String path) {
        ListCache.getInstance().items.add(path);
        finish();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the view's receiver was never
        // registered.
        unregisterReceiver(cameraView.getBrodecastReceiver());
        super.onDestroy();
    }
}
