/*
 * RecyclerView adapter that shows service steps one row per entry, with image, title, a 1-based
 * step number, cost time with a minute suffix and description. Holders look up their views once at
 * creation, and binding fills them from the step at that position. When an ItemClickListener is
 * set, each bind reports the row to onItemBind and attaches a StepClickListener that forwards
 * clicks to onItemClick with that position.
 */
package com.peltetra.mrzjclient.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.view.RoundedImageView;
import com.peltetra.mrzjclient.entity.ServiceStepEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceStepAdapter
        extends RecyclerView.Adapter {

    /**===============数据=====================*/
    private List<ServiceStepEntity> steps = new ArrayList<>();
    /**===============环境=====================*/
    private Context context;
    /**===============功能性变量====================*/
    private LayoutInflater inflater;
    /**
     * Package-visible so StepClickListener can call it; while null, rows get neither a click
     * handler nor the bind callback.
     */
    ItemClickListener itemClickListener;


    /**===============构造函数=====================*/
    public ServiceStepAdapter(Context context, List<ServiceStepEntity> steps) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The caller's list is stored as is, replacing the empty default; a null list makes the
        // item count zero.
        this.steps = steps;
    }

    /**===============override=====================*/

    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public ServiceStepViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        View itemView = inflater.inflate(R.layout.item_home_gallery, viewGroup, false);
        ServiceStepViewHolder serviceStepViewHolder = new ServiceStepViewHolder(itemView);
        serviceStepViewHolder.image = (RoundedImageView) itemView.findViewById(R.id.imageview_serviceimg);
        serviceStepViewHolder.name = (TextView) itemView.findViewById(R.id.textview_servicename);
        serviceStepViewHolder.note = (TextView) itemView.findViewById(R.id.textview_note);
        serviceStepViewHolder.time = (TextView) itemView.findViewById(R.id.textview_servicetime);
        serviceStepViewHolder.description = (TextView) itemView.findViewById(R.id.textview_description);
        return serviceStepViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceStepViewHolder serviceStepViewHolder = (ServiceStepViewHolder) holder;
        if (steps != null && steps.size() > 0 && steps.get(position) != null) {
            ImageLoadHelper.displayImage(steps.get(position).getPicture(), serviceStepViewHolder.image);
            serviceStepViewHolder.name.setText(steps.get(position).getTitle());
            // Step number is 1-based: position 0 shows "1".
            serviceStepViewHolder.note.setText(position + 1 + "");
            // A cost time of 30 shows as 30 followed by the minute string.
            serviceStepViewHolder.time.setText(steps.get(position).getCostTime() + context.getResources().getString(R.string.str_name_minute));
            serviceStepViewHolder.description.setText(steps.get(position).getDesc());
            if (itemClickListener != null) {
                // onItemBind runs before the click handler is attached, on every bind including
                // rebinds of recycled rows.
                itemClickListener.onItemBind(serviceStepViewHolder.itemView, position);
                // A new listener per bind captures the current position, so a recycled row reports
                // its new position.
                serviceStepViewHolder.itemView.setOnClickListener(new StepClickListener(this, serviceStepViewHolder, position));
            }
        }
    }

    /**===============listener=====================*/

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Only rows bound after this call get the callbacks; rows already bound keep what they
        // had.
        this.itemClickListener = itemClickListener;
    }

    /**===============实现方法=====================*/
    public interface ItemClickListener {
        void onItemClick(View itemView, int pos);

        void onItemBind(View itemView, int pos);
    }

    public static class ServiceStepViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView note;
        TextView time;
        TextView description;

        public ServiceStepViewHolder(View itemView) {
            super(itemView);
        }
    }
}
