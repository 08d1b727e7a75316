/*
 * Shows a full-width bottom sheet with three share targets in a grid. Tapping an item closes the
 * sheet: the third item draws the share link as a QR code, and the first two go to WeChat, with
 * this dialog as the result listener. The grid is built in the constructor, and showWithColumns
 * sets its columns and shows it. A failed WeChat share only shows an error toast.
 */
package com.peltetra.mrzjclient.module.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.view.QRShareDialog;
import com.peltetra.mrzjclient.entity.ShareParamsBean;
import com.umeng.socialize.weixin.WeixinShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部分享框：微信好友、微信朋友圈、链接二维码
 */
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener,
        WeixinShare.ShareResultListener {

    /**
     * ICONS and NAMES are parallel arrays: index i gives the icon and label of grid item i.
     * onItemClick reads the clicked position by the same index, so reordering one array without
     * the other mismatches the items.
     */
    private static final int[] ICONS = {R.drawable.ico_share_wechat, R.drawable.ico_share_moments, R.drawable.ico_share_qr};
    private static final int[] NAMES = {R.string.str_name_share_wechat, R.string.str_name_share_moments, R.string.str_name_share_qr};

    private Activity activity;
    private ShareParamsBean shareParams;
    private GridView gridView;

    public ShareDialog(Activity activity, ShareParamsBean shareParams) {
        super(activity, R.style.ActionSheet);
        this.activity = activity;
        this.shareParams = shareParams;
        setContentView(R.layout.dialog_share);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < ICONS.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("icon", ICONS[i]);
            item.put("name", activity.getString(NAMES[i]));
            items.add(item);
        }
        gridView = (GridView) findViewById(R.id.gridview_share);
        gridView.setAdapter(new SimpleAdapter(activity, items, R.layout.item_share,
                new String[]{"icon", "name"}, new int[]{R.id.imageview_share_icon, R.id.textview_share_name}));
        gridView.setOnItemClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        // Stretches the window to full width and pins it to the bottom of the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 按列数排列分享目标后弹出
     */
    public void showWithColumns(int columns) {
        // Sets the grid's columns just before showing it. ShareFallbackListener passes 3, one
        // column for each of the three items.
        gridView.setNumColumns(columns);
        show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the sheet before sharing, so the QR dialog or WeChat opens without the sheet left
        // behind it.
        dismiss();
        // Position 2 is the third entry of ICONS and NAMES, the QR item.
        if (position == 2) {
            // 二维码：把分享链接画成二维码
            new QRShareDialog(activity).showShareDialog(shareParams.getShareUrl());
        } else {
            // Positions 0 and 1 reach here, and the flag is true only for position 1, the moments
            // entry. The result comes back to onShareResult.
            WeixinShare.share(activity, position == 1, shareParams.getTitle(), shareParams.getContent(),
                    shareParams.getShareUrl(), shareParams.getImageUrl(), this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onShareResult(boolean done) {
        // Only a failed share shows a message; a successful one is silent.
        if (!done) {
            ToastUtils.showToast(activity, activity.getString(R.string.str_name_client_error));
        }
    }
}
