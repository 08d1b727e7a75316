/*
 * Adapts the personal-centre menu into list rows. loadItems fills the fixed item list. getView
 * inflates or recycles a row, reads the current user's balance and coupon count from the session,
 * and calls bindItem to set the side text, title and icon and start the shared icon animation. Row
 * 0 shows the balance or collapses to nothing, row 1 shows the coupon count, and every later row
 * has empty side text. Until loadItems runs, getCount is zero and no rows appear.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.AnimUtils;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu list for the personal centre: balance, coupons, favourites, addresses, settings, messages,
 * invitations, filled by loadItems in that order.
 */
public class MyListAdapter
  extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  /**
   * Menu entries in display order; indexes 0 and 1 are hard-wired to balance and coupons in
   * getView.
   */
  private List<MenuItem> items = new ArrayList();
  /**
   * Loaded once and started on every bound icon, so all rows share this one animation object.
   */
  private AnimationSet scaleAnimation;
  
  public MyListAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.scaleAnimation = ((AnimationSet)AnimUtils.loadAnimation(context, R.anim.my_image_scale_in));
  }
  
  /**
   * Sets side text, title and icon for one row, then animates the image passed in; every call in
   * getView passes the holder's icon view.
   */
  private void bindItem(int position, ViewHolder holder, String text, ImageView imageView)
  {
    holder.balanceView.setText(text);
    holder.titleView.setText(this.items.get(position).getTitle());
    holder.iconView.setImageResource(this.items.get(position).getIconRes());
    animateIcon(imageView);
  }
  
  public void animateIcon(ImageView imageView)
  {
    imageView.startAnimation(this.scaleAnimation);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A holder is built on every call but replaced by the tagged one when the view is recycled.
    ViewHolder holder = new ViewHolder();
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.fragment_my_list_item, parent, false);
      holder.iconView = ((ImageView)convertView.findViewById(R.id.my_item_image));
      holder.balanceView = ((TextView)convertView.findViewById(R.id.tv_balance));
      holder.titleView = ((TextView)convertView.findViewById(R.id.my_item_title));
      holder.itemLayout = ((RelativeLayout)convertView.findViewById(R.id.rl_item));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // Read on each bind, so rows reflect the session user as it is now; getUser() is dereferenced
    // with no null check.
    String balance = UserSessionManager.getInstance(this.context).getUser().getBalance();
    if (position == 0)
    {
      // The balance row is collapsed when there is no balance to show
      if (TextUtils.isEmpty(balance))
      {
        holder.itemLayout.setVisibility(View.GONE);
        // A 0-by-0 layout hides the row entirely instead of leaving an empty 50dp slot.
        convertView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
      }
      else
      {
        holder.itemLayout.setVisibility(View.VISIBLE);
        // MATCH_PARENT width; height is 50dp in pixels, so recycled collapsed views regain
        // full size.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 50.0F)));
        // This is an exact string match. "0.0" shows the gift label, while "12.5" shows "¥ 12.5"
        // and "0" shows "¥ 0".
        if ("0.0".equals(balance)) {
          bindItem(position, holder, this.context.getString(R.string.str_name_gift), holder.iconView);
        } else {
          bindItem(position, holder, "¥ " + balance, holder.iconView);
        }
      }
      // Returning here keeps the balance row off the generic path below.
      return convertView;
    }
    if (position == 1)
    {
      holder.itemLayout.setVisibility(View.VISIBLE);
      convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 50.0F)));
      // The coupon count is shown exactly as the session returns it, with no prefix.
      bindItem(position, holder, UserSessionManager.getInstance(this.context).getUser().getCouponCount(), holder.iconView);
      return convertView;
    }
    // Visibility and size are reset for every other row because a recycled view may come from a
    // collapsed balance row.
    holder.itemLayout.setVisibility(View.VISIBLE);
    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 50.0F)));
    bindItem(position, holder, "", holder.iconView);
    return convertView;
  }
  
  public void loadItems()
  {
    // Clearing first makes repeated calls replace the seven entries rather than append duplicates.
    this.items.clear();
    this.items.add(new MenuItem(R.drawable.mine_money, this.context.getString(R.string.my_count)));
    this.items.add(new MenuItem(R.drawable.mine_discount_coupon, this.context.getString(R.string.my_coupon)));
    this.items.add(new MenuItem(R.drawable.mine_collect, this.context.getString(R.string.my_collect)));
    this.items.add(new MenuItem(R.drawable.mine_address, this.context.getString(R.string.my_address_manager)));
    this.items.add(new MenuItem(R.drawable.mine_set, this.context.getString(R.string.my_set)));
    this.items.add(new MenuItem(R.drawable.mine_message, this.context.getString(R.string.my_message_center)));
    this.items.add(new MenuItem(R.drawable.mine_invitation, this.context.getString(R.string.str_name_share_discount)));
  }
  
  public class ViewHolder
  {
    public TextView balanceView;
    public ImageView iconView;
    public RelativeLayout itemLayout;
    public TextView titleView;
    
    public ViewHolder() {}
  }
}
