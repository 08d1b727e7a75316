/*
 * Shows a horizontal list of service steps. Construction inflates view_servicestep into this
 * layout and gives its recycler view a horizontal LinearLayoutManager. setRecyclerViewInfo then
 * binds a step list through a ServiceStepAdapter, which sends its item callbacks back to this
 * view. Both callback bodies are empty.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.ServiceStepEntity;
import com.peltetra.mrzjclient.module.home.adapter.ServiceStepAdapter;

import java.util.ArrayList;
import java.util.List;

public class MrzjServiceView extends LinearLayout implements ServiceStepAdapter.ItemClickListener {
    private ServiceStepAdapter adapter;
    private BaseRecyclerView recyclerView;
    /**
     * Holds the list from the last setRecyclerViewInfo call; it is compared by reference, not by
     * contents.
     */
    List<ServiceStepEntity> steps = new ArrayList<ServiceStepEntity>();

    public MrzjServiceView(Context context) {
        // Every constructor chains to the three-argument one, so initView runs once per instance.
        this(context, null);
    }

    public MrzjServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MrzjServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_servicestep, this);
        //RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置为水平布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The inflated layout must contain a BaseRecyclerView with this id, or the cast or the
        // call below fails.
        recyclerView = (BaseRecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The adapter keeps the list it was made with, so a new list gets a new adapter; the same list
     * again reuses the adapter.
     */
    public void setRecyclerViewInfo(List<ServiceStepEntity> stepList) {
        // The first call always builds an adapter because none exists yet. The same list with
        // changed contents keeps the existing adapter.
        if (adapter == null || steps != stepList) {
            adapter = new ServiceStepAdapter(getContext(), stepList);
            adapter.setItemClickListener(this);
        }
        steps = stepList;
        // Refreshes the adapter even when it was just created, then attaches it again on every
        // call.
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemBind(View view, int position) {

    }
}
