package com.peltetra.mrzjclient.common.view.timecontroller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.TimeListDetailEntity;
import com.peltetra.mrzjclient.entity.TimeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间选择：左列日期，右侧当天的时间段；只有状态为 1 的时间段可选，
 * 选中后回调 onTimeSelected("日期 时间", "时间") 并关闭
 */
public class TimePickerDialog extends Dialog implements AdapterView.OnItemClickListener {
    // 可预约的时间段状态
    private static final int STATUS_FREE = 1;

    private final ListView dayListView;
    private final GridView timeGridView;
    private final ItemAdapter dayAdapter = new ItemAdapter(true);
    private final ItemAdapter timeAdapter = new ItemAdapter(false);
    private final int schemeColor;
    private List<TimeListEntity> timeList = new ArrayList<>();
    private int selectedDay;
    private int selectedTime = -1;
    private TimeSelectListener timeSelectListener;

    public TimePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        schemeColor = context.getResources().getColor(R.color.color_global_colorscheme);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("选择服务时间");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        int padding = (int) (12 * density);
        title.setPadding(0, padding, 0, padding);
        root.addView(title);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        dayListView = new ListView(context);
        dayListView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        dayListView.setAdapter(dayAdapter);
        dayListView.setOnItemClickListener(this);
        body.addView(dayListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        timeGridView = new GridView(context);
        timeGridView.setNumColumns(3);
        timeGridView.setAdapter(timeAdapter);
        timeGridView.setOnItemClickListener(this);
        body.addView(timeGridView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * @param list      每天的时间段
     * @param dayIndex  初始选中的日期
     * @param timeIndex 初始标出的时间段
     */
    public void setTimeList(List<TimeListEntity> list, int dayIndex, int timeIndex) {
        this.timeList = list == null ? new ArrayList<TimeListEntity>() : list;
        this.selectedDay = dayIndex >= 0 && dayIndex < timeList.size() ? dayIndex : 0;
        this.selectedTime = timeIndex;
        dayAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    private List<TimeListDetailEntity> currentSlots() {
        if (selectedDay >= timeList.size() || timeList.get(selectedDay).getList() == null) {
            return new ArrayList<>();
        }
        return timeList.get(selectedDay).getList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == dayListView) {
            selectedDay = position;
            selectedTime = -1;
            dayAdapter.notifyDataSetChanged();
            timeAdapter.notifyDataSetChanged();
            return;
        }
        TimeListDetailEntity slot = currentSlots().get(position);
        if (slot.getStatus() != STATUS_FREE) {
            return;
        }
        selectedTime = position;
        timeAdapter.notifyDataSetChanged();
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelected(timeList.get(selectedDay).getDate() + " " + slot.getTime(), slot.getTime());
        }
        dismiss();
    }

    /**
     * 日期列表与时间段网格共用的适配器
     */
    private class ItemAdapter extends BaseAdapter {
        private final boolean days;

        ItemAdapter(boolean days) {
            this.days = days;
        }

        @Override
        public int getCount() {
            return days ? timeList.size() : currentSlots().size();
        }

        @Override
        public Object getItem(int position) {
            return days ? timeList.get(position) : currentSlots().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return days || currentSlots().get(position).getStatus() == STATUS_FREE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            item.setPadding(0, padding, 0, padding);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (days) {
                item.setText(timeList.get(position).getDate());
                item.setTextColor(position == selectedDay ? schemeColor : Color.parseColor("#333333"));
                item.setBackgroundColor(position == selectedDay ? Color.WHITE : Color.TRANSPARENT);
            } else {
                TimeListDetailEntity slot = currentSlots().get(position);
                boolean free = slot.getStatus() == STATUS_FREE;
                item.setText(slot.getTime());
                item.setTextColor(!free ? Color.parseColor("#CCCCCC")
                        : position == selectedTime ? Color.WHITE : Color.parseColor("#333333"));
                item.setBackgroundColor(free && position == selectedTime ? schemeColor : Color.TRANSPARENT);
            }
            return item;
        }
    }

    public interface TimeSelectListener {
        /**
         * @param date 日期加时间，格式同日期后接 " HH:mm"
         * @param time 时间 HH:mm
         */
        void onTimeSelected(String date, String time);
    }
}
