/*
 * Renders CouponEntity records as coupon rows whose background, status label and text colours
 * follow the coupon status: 1 unused, 2 used, 3 expired. Only unused coupons are enabled, so the
 * list ignores taps on the others. Child views are fetched on each bind through ViewCacheUtils
 * instead of a holder object. The price area shows either the numeric price or a free label,
 * depending on the coupon type.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ViewCacheUtils;
import com.peltetra.mrzjclient.common.view.PriceTextView;
import com.peltetra.mrzjclient.entity.CouponEntity;

import java.util.List;

public class CouponAdapter extends BaseAdapter implements ListAdapter {
	private List<CouponEntity> coupons;
    private Context context;
	private LayoutInflater inflater;

	public CouponAdapter(Context context, List<CouponEntity> coupons) {
		this.coupons = coupons;
		this.context = context;
        inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public boolean isEnabled(int position) {
		return coupons.get(position).getStatus() == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
            convertView = inflater.inflate(R.layout.activity_coupon_item, parent, false);
		}

        // Views are looked up through ViewCacheUtils on every bind; no holder tag is set on the
        // row here.
        RelativeLayout layout = (RelativeLayout) ViewCacheUtils.findViewCached(convertView, R.id.rl_coupons);
        TextView sourceView = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tv_source);
        TextView effectDateView = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tv_effectDate);
        PriceTextView priceView = (PriceTextView) ViewCacheUtils.findViewCached(convertView, R.id.tv_price);
        TextView statusView = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tv_status);

        //	 优惠劵未使用 1
        //	 优惠劵已使用 2
        //	 优惠劵已过期 3
        switch (coupons.get(position).getStatus()) {
            // Unused coupons get the active background and dark text, with the price in the scheme
            // colour.
            case 1:
                layout.setBackgroundResource(R.drawable.discount_coupon_unused);
                statusView.setText(context.getResources().getString(R.string.str_name_not_use));
                applyActiveStyle(sourceView, effectDateView, priceView, statusView);
                break;
            // Used and expired coupons share the canceled background and grey text and differ only
            // in the status label.
            case 2:
                layout.setBackgroundResource(R.drawable.discount_coupon_canceled);
                statusView.setText(context.getResources().getString(R.string.str_name_used));
                applyInactiveStyle(sourceView, effectDateView, priceView, statusView);
                break;
            case 3:
                layout.setBackgroundResource(R.drawable.discount_coupon_canceled);
                statusView.setText(context.getResources().getString(R.string.str_name_guoqi));
                applyInactiveStyle(sourceView, effectDateView, priceView, statusView);
                break;
            // Other status values set no background, label or colours here.
            default:
                break;
        }

        sourceView.setText(coupons.get(position).getSource());
        // The effective-time label and the date are joined by plain concatenation, so the date
        // appears exactly as getDate returns it.
        effectDateView.setText(context.getResources().getString(R.string.str_name_effective_time) +
								coupons.get(position).getDate());
        
        // 优惠券类型 1:免费卷  0:普通优惠券
        int type =  coupons.get(position).getCouponType();
        // Type 0 turns the price into text by concatenating it with an empty string. Type 1 shows
        // the free label, and any other type leaves priceView untouched.
        if (type == 0) {
           priceView.setText("" + coupons.get(position).getPrice());
        } else if (type == 1){
        	priceView.setText(context.getResources().getString(R.string.str_name_free));
        }

		return convertView;
	}

    /**
     * Greys all four texts with color_global_colorblack9 for coupons that can no longer be used.
     */
    private void applyInactiveStyle(TextView sourceView,
                                    TextView effectDateView,
                                    TextView priceView,
                                    TextView statusView) {
        statusView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack9));
        sourceView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack9));
        effectDateView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack9));
        priceView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack9));
    }

    /**
     * Uses color_global_colorblack3 for the three labels and the scheme colour for the price,
     * setting the amount apart from the other texts.
     */
    private void applyActiveStyle(TextView sourceView,
                                  TextView effectDateView,
                                  TextView priceView,
                                  TextView statusView) {
        statusView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack3));
        sourceView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack3));
        effectDateView.setTextColor(context.getResources().getColor(R.color.color_global_colorblack3));
        priceView.setTextColor(context.getResources().getColor(R.color.color_global_colorscheme));
    }

    @Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
}
