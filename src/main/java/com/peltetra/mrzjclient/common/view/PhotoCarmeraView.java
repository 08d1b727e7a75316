/*
 * Starts the system camera to capture a photo into a file of this view's choosing, and keeps a
 * list of photo file paths. Each instance takes a distinct startActivityForResult request code
 * from a static map. takePhoto builds the target path from saveDir, that code and the current
 * time, records it as currCameraPhoto, and launches the capture through the hosting BaseActivity.
 * The constructor registers receiverPhotos for the com.sys.camere broadcast. addPhoto inserts a
 * path only when it is non-blank and the file exists.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.Logger;
import com.peltetra.mrzjclient.common.utils.StorageUtil;
import com.peltetra.mrzjclient.common.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PhotoCarmeraView extends LinearLayout {


    /**
     * Static map from each view's hashCode to its request code. Codes run 10086, 10087 and so on
     * in creation order, because the map size grows with every new key. Entries are never removed
     * here, and a repeated hashCode overwrites its entry without growing the map.
     */
    private static HashMap<Integer, Integer> cameraRequestCodes = new HashMap<Integer, Integer>();
    private int baseRequestCode = 10086;                                // 基本的请求代码
    int requestCode = 0;                                                // 请求代码
    PhotoCompleteCallBack photoCompleteCallback;
    private BroadcastReceiver receiverPhotos = new CameraPhotoReceiver(this); // 广播接收器
    /**
     * Appended to the SD card root to form the default save directory.
     */
    public static final String photoDirName = "Sampleco" + File.separator + "DCIM"; // 照片目录名称
    private ArrayList<String> photos = new ArrayList<String>();
    private String saveDir = "";                                        // 保存目录
    private String currCameraPhoto = null;                              // 当前相机照片

    //相机回调
    private OnPhotoClickListener onPhotoClickListener = new CameraCallbackAdapter(this);
    private int itemViewResId = R.layout.item_camera_photo;
    /**
     * 图片拍照完成后回调接口
     */
    public interface PhotoCompleteCallBack {
        void onPhotoComplete(String path);
    }

    /**
     * 相片点击配置对象
     */
    public interface OnPhotoClickListener {
    }

    public void setPhotoCompleteCallBack(PhotoCompleteCallBack callback) {
        this.photoCompleteCallback = callback;
    }


    public PhotoCarmeraView(Context context) {
        this(context, null);
    }

    public PhotoCarmeraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoCarmeraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Any exception is dropped and the remaining steps are skipped, leaving requestCode at 0
        // if the failure happens before it is assigned.
        try {
            this.saveDir = StorageUtil.getSdCardPath() + "/" + photoDirName + "/";
            cameraRequestCodes.put(this.hashCode(), this.baseRequestCode + cameraRequestCodes.size());
            this.requestCode = cameraRequestCodes.get(this.hashCode());
			/* 注册照相广播接收器 */
            context.registerReceiver(receiverPhotos, new IntentFilter("com.sys.camere"));
        } catch (Exception e) {
        }
    }

    /**
     * @return the photos
     */
    public ArrayList<String> getPhotos() {
        // Returns the live list, so callers' changes affect this view.
        return photos;
    }

    /**
     * @param photos the photos to set
     */
    public void setPhotos(ArrayList<String> photos) {
        // Appends each path through addPhoto without clearing the list first, so invalid paths are
        // skipped.
        for (String s : photos) {
            addPhoto(s);
        }
    }

    /**
     * @return the saveDir
     */
    public String getSaveDir() {
        return saveDir;
    }

    /**
     * @param saveDir
     */
    public void setSaveDir(String saveDir) {
        // takePhoto concatenates this directly with the file name, so the value needs a trailing
        // separator.
        this.saveDir = saveDir;
    }

    /**
     * @return the requestCode
     */
    public int getRequestCode() {
        return requestCode;
    }


    /**
     * 获取广播接收器
     *
     * @return the receiverPhotos
     */
    public BroadcastReceiver getReceiverPhotos() {
        return receiverPhotos;
    }

    /**
     * 设置广播接收器
     *
     * @param receiverPhotos the receiverPhotos to set
     */
    public void setReceiverPhotos(BroadcastReceiver receiverPhotos) {
        // Only swaps the field; the receiver registered in the constructor stays registered.
        this.receiverPhotos = receiverPhotos;
    }

    public void takePhoto() {
        if (!StorageUtil.isSdCardAvailable()) {
            ToastUtils.showToast(this.getContext(), "SD卡不可用，不能拍照");
            return;
        }
        // File name is requestCode, an underscore, the current epoch milliseconds and .jpg; for
        // example, code 10086 gives 10086_<millis>.jpg inside saveDir.
        String path = saveDir + requestCode + "_" + new Date().getTime() + ".jpg";
        File file = new File(path);
        // 如果文件目录不存在,就建立该目录
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Recorded before launching so the path is available when the capture result comes back.
        setCurrCameraPhoto(path);
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        ((BaseActivity) this.getContext()).startActivityForResult(intent_camera, requestCode);
    }

    /**
     * 向列表尾部添加新照片
     *
     * @param photoPath
     */
    public void addPhoto(String photoPath) {
        this.addPhoto(-1, photoPath);
    }

    /**
     * 添加照片,如果location为-1,则添加到列表尾部
     *
     * @param location
     * @param photoPath
     */
    public void addPhoto(int location, String photoPath) {
        // A null or blank path is rejected with a warning.
        if (photoPath == null || photoPath.trim().length() == 0) {
            Logger.getInstance().warn("addPhoto photoPath is null");
            return;
        }
        // Only paths of files that already exist are added.
        if (!StorageUtil.isFileExists(photoPath)) {
            Logger.getInstance().warn("addPhoto photoPath not exist");
            return;
        }
        try {
            if (location == -1) {
                photos.add(photoPath);
                location = photos.size() - 1;
            } else {
                // An index outside 0..size throws IndexOutOfBoundsException, which is caught and
                // logged, leaving the list unchanged.
                photos.add(location, photoPath);
            }
        } catch (Exception e) {
            Logger.getInstance().error("addPhoto photoPath=" + photoPath + " error!");
        }
    }

    public String getCurrCameraPhoto() {
        return currCameraPhoto;
    }

    public void setCurrCameraPhoto(String currCameraPhoto) {
        this.currCameraPhoto = currCameraPhoto;
    }

    /**
     * @return the onPhotoClickListener
     */
    public OnPhotoClickListener getOnPhotoClickListener() {
        return onPhotoClickListener;
    }


    /**
     * @return the itemViewResId
     */
    public int getItemViewResId() {
        return itemViewResId;
    }

    /**
     * 设置itemView资源ID
     *
     * @param itemViewResId
     */
    public void setItemViewResId(int itemViewResId) {
        this.itemViewResId = itemViewResId;
    }


    public ArrayList<String> getBitmapPath() {
        // Same list as getPhotos.
        return getPhotos();
    }

    public void setBitmapPath(ArrayList<String> bitmapPath) {
        // Same as setPhotos: appends valid paths rather than replacing the list.
        setPhotos(bitmapPath);
    }

    /**
     * @return the brodecastReceiver
     */
    public BroadcastReceiver getBrodecastReceiver() {
        // Same receiver as getReceiverPhotos.
        return receiverPhotos;
    }
}
