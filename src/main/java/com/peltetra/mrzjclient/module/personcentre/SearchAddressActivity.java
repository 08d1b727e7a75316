/*
 * Sets up an address search screen around the Baidu map SDK's PoiSearch. onCreate binds the title
 * bar, then initViews finds the search field, clear button and result list and creates the
 * PoiSearch. cityName is read from preferences, falling back to the home city string, and
 * setListeners then attaches the clear-button, text-watcher, POI-result and item-click listeners.
 * The listener classes receive this activity, and the package-visible fields let them reach its
 * state; SearchResultClickListener reads addressList by tapped position. onDestroy destroys the
 * PoiSearch and drops the option and listener references.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.AddressLoationBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity {

    /**
     * Found with findViewById in initViews, not bound by ButterKnife.
     */
    EditText searchEdit;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    private ImageView clearButton;

    /**
     * Created in initViews; its result listener is set in setListeners, and it is destroyed in
     * onDestroy.
     */
    PoiSearch poiSearch;
    PoiCitySearchOption citySearchOption;
    /**
     * SearchResultClickListener indexes this list by the tapped row, so its order must match the
     * rows the list shows.
     */
    List<AddressLoationBean> addressList;
    ErrorView errorView;
    PullToRefreshListView listView;
    AddressAdapter adapter;
    OnGetPoiSearchResultListener poiListener;

    /**
     * City read from preferences in onCreate, defaulting to the home_city_name string when none is
     * stored.
     */
    String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1025");
        errorView = new ErrorView(this);
        errorView.setBackgroundColor(this.getResources().getColor(R.color.color_global_colorwhite));
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Must run before setListeners, which dereferences clearButton, searchEdit, poiSearch and
        // listView.
        initViews();
        initTitleBar(mViewTitlebar, getString(R.string.my_information_address_search));
        cityName = (String) PrefsUtils.getValue(this.getApplicationContext(),
                "cityName", this.getResources().getString(R.string.home_city_name));
        setListeners();
    }

    public void initViews() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        listView = (PullToRefreshListView) findViewById(R.id.listview_address);
        // 设置listview的状态
        listView.setErrBackgroundColor(R.color.color_global_colorwhite);
        // Pull-to-refresh is turned off; the list only shows search results.
        listView.setCanPullToRefresh(false);
        addressList = new ArrayList<>();
        // Each instance created here is released by the destroy call in onDestroy.
        poiSearch = PoiSearch.newInstance();
    }

    public void setListeners() {
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchEdit.addTextChangedListener(new SearchAddressTextWatcher(this));
        poiListener = new PoiSearchResultListener(this);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        listView.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
        if (citySearchOption != null) {
            citySearchOption = null;
        }
        if (poiListener != null) {
            poiListener = null;
        }
    }

    /**
     * Renders address rows with a view holder. Each row shows the title address above the full
     * address.
     */
    class AddressAdapter extends BaseAdapter {

        private List<AddressLoationBean> addresses;

        public AddressAdapter(List<AddressLoationBean> addresses) {
            this.addresses = addresses;
        }

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddressViewHolder holder;
            // A new row is inflated and its holder cached in the tag; a recycled row reuses the
            // holder found in its tag.
            if (convertView == null) {
                convertView = View.inflate(SearchAddressActivity.this,
                        R.layout.address_popuwindow_item, null);
                holder = new AddressViewHolder();
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_popuwindow_address);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_titlte_address);
                convertView.setTag(holder);
            } else {
                holder = (AddressViewHolder) convertView.getTag();
            }
            holder.titleView.setText(addresses.get(position).getTitleAddress());
            holder.addressView.setText(addresses.get(position).getAddress());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }
    }

    /**
     * Caches the two TextViews of a row so recycled rows skip findViewById.
     */
    class AddressViewHolder {
        TextView addressView;
        TextView titleView;
    }

}
