/*
 * Lets the user choose a service city from a cached config list or from the city found by
 * location, and stores the choice in preferences that BeautyListFragment reads. onCreate loads the
 * list, and initViews starts the locator and a Handler poll. handleMessage repeats the poll once
 * per second until a city name is found, then shows it and unlocks the current-city row. A tap on
 * a list item, or on a located city that matches the list, goes through saveCity and closes the
 * screen.
 */
package com.peltetra.mrzjclient.module.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.CityAdapter;
import com.peltetra.mrzjclient.common.utils.CityLocator;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.SerializeUtils;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.CityEntity;
import com.peltetra.mrzjclient.entity.ConfigInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements Handler.Callback,
        AdapterView.OnItemClickListener {
    @Bind(R.id.tv_gpscity)
    TextView mTvGpscity;
    @Bind(R.id.citylist)
    ListView mCitylist;
    @Bind(R.id.city_progess)
    ProgressBar mCityProgess;
    private CityAdapter cityAdapter;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;

    private ConfigInfoEntity configInfo;
    /**
     * Starts empty and is replaced by the cached config's list when one exists.
     */
    private List<CityEntity> cities = new ArrayList<>();
    private CityLocator locationManager;


    /**
     * Delivers messages to handleMessage on the thread that created the activity; message 0 is the
     * location poll.
     */
    private Handler handler = new Handler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_select);

        setPageName("1009");

        ButterKnife.bind(this);
        configInfo = SerializeUtils.deserialize("configInfo", ConfigInfoEntity.class);
        if (configInfo != null) {
            cities = configInfo.getCities();
        } else {
            // Without cached config, a config load is started and this screen begins with the
            // empty list.
            CityConfigManager.getInstance(this).start();
        }
        initViews();
    }

    private void initViews() {

        locationManager = CityLocator.getInstance(getApplicationContext());
        locationManager.start();
        // Posts the first poll right away; handleMessage repeats it until the locator has a name.
        handler.sendEmptyMessage(0);

        initTitleBar(mViewTitlebar, getResources().getString(R.string.title_home_spinner));

        mCitylist.setOnItemClickListener(this);
        cityAdapter = new CityAdapter(this, cities);
        mCitylist.setAdapter(cityAdapter);
        // The null check covers a config whose getCities returned null.
        if (cities != null) {
            cityAdapter.setCities(cities);
            selectCurrentCity();
        }
    }

    @OnClick({R.id.being_layout})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.being_layout:
                if (mCityProgess.getVisibility() == View.VISIBLE) {//定位未完成不允许点击当前城市
                    return;
                } else {
                    // Only an exact name match in the list is saved; with no match nothing happens
                    // and the screen stays open.
                    String cityName = mTvGpscity.getText().toString();
                    if (!TextUtils.isEmpty(cityName)) {
                        for (int i = 0; i < cities.size(); i++) {
                            if (cityName.equals(cities.get(i).getName())) {
                                saveCity(i);
                                finish();
                            }
                        }
                    }
                }
                break;
        }
    }


    private void selectCurrentCity() {
        // Highlights the stored city; with none stored, it highlights the list entry named by
        // select_default_city instead.
        String city = (String) PrefsUtils.getValue(
                getApplicationContext(), "cityName", "");
        if (!TextUtils.isEmpty(city)) {
            for (int i = 0; i < cities.size(); i++) {
                String name = cities.get(i).getName();
                if (city.equals(name)) {
                    cityAdapter.setSelected(i);
                    cityAdapter.notifyDataSetChanged();
                }
            }
        } else {
            for (int i = 0; i < cities.size(); i++) {
                String name = cities.get(i).getName();
                if (getResources().getString(R.string.select_default_city).equals(name)) {
                    cityAdapter.setSelected(i);
                    cityAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // saveCity runs before finish so the new city and the changeCity flag are already stored
        // when the screen closes.
        saveCity(position);
        cityAdapter.setSelected(position);
        cityAdapter.notifyDataSetChanged();
        finish();
    }

    /**
     * 保存所选的城市
     */
    private void saveCity(int position) {
        // Compared before the name is overwritten; with no stored name, "" differs from every
        // city, so the first pick always counts as a change.
        boolean changeCity =
                !PrefsUtils.getValue(getApplicationContext(), "cityName", "").toString()
                        .equals(cities.get(position).getName());

        PrefsUtils.putValue(getApplicationContext(), "cityName", cities.get(position).getName());
        PrefsUtils.putValue(getApplicationContext(), "baiduCode", cities.get(position).getBaiduCode());
        PrefsUtils.putValue(getApplicationContext(), "cityId", cities.get(position).getCityId());
        PrefsUtils.putValue(getApplicationContext(), "hasArea", cities.get(position).isHasArea());
        // Only a real change sets the "changeCity" flag that BeautyListFragment.onResume consumes
        // and sets result code 1000; picking the same city again rewrites the values but sets
        // neither.
        if (changeCity) {
            PrefsUtils.putValue(getApplicationContext(), "changeCity", true);
            setResult(1000);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Polls the locator; an empty name posts message 0 again after 1000 ms.
                String cityname = locationManager.getCityName();
                if (!TextUtils.isEmpty(cityname)) {
                    mTvGpscity.setText(cityname);
                    // Hiding the progress bar is what lets onViewClick accept taps on the
                    // current-city row.
                    mCityProgess.setVisibility(View.INVISIBLE);
                    locationManager.stop();
                    // Re-marks the stored city in the list once the located name is shown.
                    if (cityAdapter != null && cities != null) {
                        for (int i = 0; i < cities.size(); i++) {
                            String name = cities.get(i).getName();
                            if (PrefsUtils.getValue(getApplicationContext(),
                                    "cityName", "").toString().equals(name)) {
                                cityAdapter.setSelected(i);
                                cityAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location and the polling if the screen closes before a name is found.
        locationManager.stop();
        handler.removeMessages(0);
    }
}
