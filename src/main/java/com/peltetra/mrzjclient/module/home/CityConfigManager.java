/*
 * Works out the current city, fetches the server configuration for it, and stores the chosen
 * city's name, baiduCode and cityId in preferences. start() posts a message to handleMessage. That
 * method polls CityLocator once a second until a saved or located city name exists, then calls
 * loadConfig. A successful response is serialized to the "configInfo" file and its city list is
 * kept in cities. A local "com.action.configinfo.update" broadcast reports success or failure.
 * When the request finishes, selectCityFromList matches the target city against cities, falling
 * back to the default-city resource and finally to fixed values.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.CityLocator;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.SerializeUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiCallback;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.utils.request.RequestOptions;
import com.peltetra.mrzjclient.entity.CityEntity;
import com.peltetra.mrzjclient.entity.ConfigInfoEntity;
import com.peltetra.mrzjclient.entity.request.ConfigInfoRequestEntity;
import com.peltetra.mrzjclient.entity.response.ConfigInfoResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class CityConfigManager implements Handler.Callback, ApiCallback {
    /**
     * The message code for one polling step, and the only what value that handleMessage acts on.
     */
    private static final int UPDATE_NOT_FIRST_SHOW = 0;

    private Context context;

    private String cityName;

    private Handler handler;

    private ConfigInfoEntity configInfo;

    /**
     * Seeded from the cached config in loadConfig, replaced by each successful response, and
     * searched by selectCityFromList and selectDefaultCity.
     */
    private List<CityEntity> cities = new ArrayList<CityEntity>();

    /**
     * Static, so the count of fruitless polls is shared across instances. It returns to zero only
     * after it has passed 3.
     */
    private static int retryCount = 0;

    /**
     * Created lazily by getInstance. Later calls return it with the context given on the first
     * call, ignoring their own argument.
     */
    private static CityConfigManager instance;

    public CityConfigManager(Context context) {
          this.context = context;
        // Handler(this) binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one, and handleMessage runs there.
        handler = new Handler(this);
    }

    public static CityConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new CityConfigManager(context);
        }
        return instance;
    }

    public void start() {
        // Only schedules the first poll; the work is done in handleMessage.
        handler.sendEmptyMessage(UPDATE_NOT_FIRST_SHOW);
    }

    public void loadConfig(String cityName) {
        // Cities from a previous run's cached config let a city still be matched if this request
        // fails.
        configInfo = SerializeUtils.deserialize("configInfo", ConfigInfoEntity.class);
        if (configInfo != null) {
            cities = configInfo.getCities();
        }

        ApiClient apiClient = new ApiClient(context);
        ConfigInfoRequestEntity configInfoRequestEntity = new ConfigInfoRequestEntity();
        configInfoRequestEntity.setUid(UserSessionManager.getInstance(context.getApplicationContext()).getUser().getUid());
        configInfoRequestEntity.setCity(cityName);
        RequestOptions requestOptions = new RequestOptions();
        // The request gives up after 4000 ms.
        requestOptions.timeoutMillis = 4000;
        apiClient.get("/api/static/configInfo/", configInfoRequestEntity, ConfigInfoResponseEntity.class, requestOptions, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_NOT_FIRST_SHOW:
                // The fifth handling is the first to see retryCount above 3, since it counts from
                // 0. selectCityFromList always writes a cityName preference, so the saved-city
                // check below then succeeds and polling ends.
                if (retryCount > 3){
                    selectCityFromList();
                    retryCount = 0;
                }

                // startLocation is called on every poll. Location stops once a city name is known,
                // and again when the request finishes.
                CityLocator.getInstance(context.getApplicationContext()).startLocation();
                String locatedCity = CityLocator.getInstance(context.getApplicationContext()).
                        getLocatedCity();
                // a saved city takes precedence over the located one
                if (!TextUtils.isEmpty((String) PrefsUtils.getValue(context, "cityName", ""))) {
                    locatedCity = (String) PrefsUtils.getValue(context, "cityName", "");
                }
                if (!TextUtils.isEmpty(locatedCity)) {
                    CityLocator.getInstance(context.getApplicationContext()).stopLocation();
                    cityName = locatedCity;
                    loadConfig(locatedCity);
                } else {
                    // no city yet, check again in a second
                    retryCount = retryCount + 1;
                    handler.sendEmptyMessageDelayed(UPDATE_NOT_FIRST_SHOW, 1000);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, and that does nothing
        // by default.
        return false;
    }

    @Override
    public void onStart(String path) {

    }

    @Override
    public void onRequestSuccess(String path, ApiRequest request) {
        // Only the config path is handled, since this manager is the callback for that one
        // request.
        if ("/api/static/configInfo/".equals(path)) {
            // A response the server marks unsuccessful is handled like a timeout and broadcasts
            // success=false.
            if (request.responseEntity.isSuccess()) {
                ConfigInfoResponseEntity responseEntity = (ConfigInfoResponseEntity) request.responseEntity;
                if (responseEntity != null && responseEntity.getData() != null) {
                    //保存到文件
                    SerializeUtils.serialize(responseEntity.getData(), "configInfo");
                    Intent intent = new Intent("com.action.configinfo.update");
                    intent.putExtra("success", true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    // The fresh list replaces cities, which selectCityFromList reads when the
                    // request finishes.
                    cities = responseEntity.getData().getCities();
                    PrefsUtils.putValue(context, "servicePhone", responseEntity.getData().getServicePhone());
                }

            } else {
                onRequestTimeout(path, request);
            }
        }
    }

    @Override
    public void onRequestTimeout(String path, ApiRequest request) {
        // Sent on a timeout and on an unsuccessful response alike. onRequestError sends nothing.
        Intent intent = new Intent("com.action.configinfo.update");
        intent.putExtra("success", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onRequestFinish(boolean success, String path, ApiRequest request) {
        if ("/api/static/configInfo/".equals(path)) {
            // Runs whatever the outcome of the config request. A city is written to preferences
            // from the fresh list, the cached list, or the defaults.
            selectCityFromList();
            CityLocator.getInstance(context.getApplicationContext()).stopLocation();
        }
    }

    @Override
    public void onRequestError(String path, ApiRequest request) {

    }

    /**
     * The target is the saved cityName, or the polled cityName when none is saved. Example: with
     * no saved name and a polled "X", it looks for "X" in cities. On a match that entry's name,
     * baiduCode and cityId are saved; otherwise selectDefaultCity runs.
     */
    private void selectCityFromList() {
        String aimCityName = (String) PrefsUtils.getValue(context, "cityName", "");
        if (TextUtils.isEmpty(aimCityName)) {
            aimCityName = cityName;
        }
        boolean isSelected = false;
        if (cities != null && cities.size() > 0) {
            if (!TextUtils.isEmpty(aimCityName)) {
                for (int i = 0; i < cities.size(); i++) {
                    String temCityName = cities.get(i).getName();
                    // There is no break, so with duplicate names the last match wins.
                    if (aimCityName.equals(temCityName)) {
                        isSelected = true;
                        PrefsUtils.putValue(context, "cityName", cities.get(i).getName());
                        PrefsUtils.putValue(context, "baiduCode", cities.get(i).getBaiduCode());
                        PrefsUtils.putValue(context, "cityId", cities.get(i).getCityId());
                    }
                }
            }
        }
        if (!isSelected) {
            selectDefaultCity();
        }
    }

    /**
     * Last fallback, used when the default city is missing from cities too. It pairs the
     * default-city name resource with fixed baiduCode and cityId values.
     */
    private void setDefaultCity() {
        PrefsUtils.putValue(context, "cityName", context.getResources().getString(R.string.select_default_city));
        PrefsUtils.putValue(context, "baiduCode", "131");
        PrefsUtils.putValue(context, "cityId", 1);
    }

    /**
     * Looks up the default-city resource name in cities so that the server's baiduCode and cityId
     * are used. Only if it is absent does setDefaultCity write fixed values.
     */
    private void selectDefaultCity() {
        boolean isSelected = false;
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                String temCityName = cities.get(i).getName();
                if (context.getResources().getString(R.string.select_default_city).equals(temCityName)) {
                    isSelected = true;
                    PrefsUtils.putValue(context, "cityName", cities.get(i).getName());
                    PrefsUtils.putValue(context, "baiduCode", cities.get(i).getBaiduCode());
                    PrefsUtils.putValue(context, "cityId", cities.get(i).getCityId());
                }
            }
        }
        if (!isSelected){
            setDefaultCity();
        }
    }
}
