/*
 * Binds CityEntity records to city_item rows showing name and summary, with a tick icon on the one
 * selected row. Both the city list and the selected index can be replaced from outside. Each
 * replacement calls notifyDataSetChanged so the visible rows rebind at once.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.CityEntity;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Context context;
    private List<CityEntity> cities;
    /**
     * -1 marks no selection, so no row shows the icon until setSelected is called.
     */
    private int selected = -1;
    private LayoutInflater inflater;

    public CityAdapter(Context context, List<CityEntity> cities) {
    	this.cities = cities;
    	this.context = context;
    	this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is taken by reference. The selected index is kept, so it now points into the new
     * list.
     */
    public void setCities(List<CityEntity> cities) {
    	this.cities = cities;
    	notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();  
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without being added to it here.
            convertView = inflater.inflate(R.layout.city_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_show);
            holder.summaryView = (TextView) convertView.findViewById(R.id.tv_function);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		holder.nameView.setText(cities.get(position).getName());
		holder.summaryView.setText(cities.get(position).getSummary());
        // Setting GONE for unselected rows clears the icon from recycled rows.
        if (selected == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        return convertView;
	}

    public final class ViewHolder {  
    	public TextView nameView;
    	public TextView summaryView;
        public ImageView selectIcon;  
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }
}
