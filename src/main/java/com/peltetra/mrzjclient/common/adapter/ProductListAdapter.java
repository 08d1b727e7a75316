/*
 * Binds ProductItemEntity services into activity_face_item rows: picture, service name, duration
 * in minutes, optional activity tag, introduction, service-type icon, current price and original
 * price. setTypeIcon maps the numeric type to one of four drawables or hides the icon. Rows are
 * recycled through a ProductViewHolder kept in each view's tag.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.view.PriceTextView;
import com.peltetra.mrzjclient.common.view.RoundedImageView;
import com.peltetra.mrzjclient.entity.ProductItemEntity;

import java.util.List;

/**
 * 点击美丽广场（头、面、身）同样可以用于列表页面
 * 
 */
public class ProductListAdapter extends BaseAdapter implements ListAdapter {
	private Context context;
	private List<ProductItemEntity> products;
	public ProductListAdapter(Context context, List<ProductItemEntity> products) {
		this.context=context;
		this.products = products;
	}

	@Override
	public int getCount() {
		// The count comes straight from the list, so the list passed in must not be null.
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder lh;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_face_item, null);
			lh = new ProductViewHolder();
			lh.image = (RoundedImageView) convertView.findViewById(R.id.iv_item);
			lh.title = (TextView) convertView.findViewById(R.id.tv_item_title);
			lh.content = (TextView) convertView.findViewById(R.id.tv_item_content);
			lh.activityTag = (TextView) convertView.findViewById(R.id.textview_activitytag);
			lh.time = (TextView) convertView.findViewById(R.id.tv_item_time);
			lh.tagIcon=(ImageView) convertView.findViewById(R.id.view_tag);
			lh.price=(PriceTextView )convertView.findViewById(R.id.tv_item_price);
			lh.oldPrice=(TextView )convertView.findViewById(R.id.tv_item_oldprice);
			
			
			convertView.setTag(lh);
		} else {
			lh = (ProductViewHolder) convertView.getTag();
		}
		
		ImageLoadHelper.displayImageNoListener(products.get(position).getPic(), lh.image, true);
		
		lh.title.setText(products.get(position).getServiceName());
		// Duration is the service time followed by the minute string; for example 60 gives "60"
		// plus the minute label.
		lh.time.setText(products.get(position).getServiceTime()+context.getResources().getString(R.string.str_name_minute));
		//设置活动标签
		if(!TextUtils.isEmpty(products.get(position).getActivity())){
			lh.activityTag.setVisibility(View.VISIBLE);
			lh.activityTag.setText(products.get(position).getActivity());
		}else{
			lh.activityTag.setVisibility(View.GONE);
		}
		lh.content.setText(products.get(position).getServiceIntroduce());
		
		// 服务类型显示图标;0 为无图标
		setTypeIcon(lh.tagIcon,products.get(position).getType());
		
		// The price goes through String.valueOf, so its format follows the getter's type; here
		// PriceTextView gets only the string, while OrderListAdapter also passes a text size.
		String price=String.valueOf(products.get(position).getPrice());
		
		lh.price.setText(price);
	
		// The original price is the old-price label followed directly by the raw value.
		lh.oldPrice.setText(context.getString(R.string.service_old_price)+products.get(position).getOriginalPrice());
		return convertView;
	}

	
	/**
	 * 设置服务类型（人工、机打）标签
	 * 
	 * @param iv
	 * @param type
	 */
	private void setTypeIcon(ImageView iv, int type) {
		// (0为无标签、1为人工面部护理、2为人工身体护理、3为机打核子嫩肤、4为机打核子脱毛)
		switch (type) {
		case 1:// 人工面部护理
			// Visibility is set in every case because the ImageView may come from a row whose type
			// hid it.
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.ico_type_face);
			break;
		case 2:// 人工身体护理
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.ico_type_body);
			break;
		case 3:// 机打核子嫩肤
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.ico_type_cmobo);
			break;
		case 4:// 机打核子脱毛
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.ico_type_moult);
			break;
		case 0:// 无标签
		// Any value outside 1 to 4 falls through to the same hidden state as 0.
		default:
			iv.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class ProductViewHolder {
		TextView title,   content,   activityTag, time;
		PriceTextView price;
		TextView oldPrice;

		ImageView tagIcon;

		RoundedImageView image;
	}
}
