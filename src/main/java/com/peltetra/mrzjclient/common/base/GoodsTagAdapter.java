/*
 * Binds TabEntity records to item_goodstag cells, each showing a picture loaded by ImageLoadHelper
 * and the tab name. A null tab list is treated as empty, giving a count of 0 and null items.
 */
package com.peltetra.mrzjclient.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.ViewCacheUtils;
import com.peltetra.mrzjclient.entity.TabEntity;

import java.util.List;

/**
 *
 * 首页导航分类适配器
 */
public class GoodsTagAdapter extends BaseAdapter {
    private Context context;
    private List<TabEntity> tabs;

    public GoodsTagAdapter(Context context, List<TabEntity> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs == null ? null : tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_goodstag, null);
            }

            // Views are looked up through ViewCacheUtils on each bind rather than through a
            // holder.
            ImageView imageView = (ImageView) ViewCacheUtils.findViewCached(convertView, R.id.imageview_hometagico);
            TextView textView = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.textview_hometagname);

            // The guard only matters for a null or empty list, where getCount is 0 and the list
            // asks for no rows.
            if (tabs != null && tabs.size() > 0) {
                ImageLoadHelper.displayImage(tabs.get(position).getPic(), imageView);
                textView.setText(tabs.get(position).getName());
            }
            
            return convertView;
    }    
}
