/*
 * One-shot city location through AMap's location client: start asks for one location with the
 * address (city) included and hands the answer to the listener; stop ends the request. Where the
 * client cannot run (no location service on this device) start reports a failed location
 * instead: at once when the client cannot be started, or after 10 s without an answer. So the
 * caller always hears back and can fall back to its own city.
 */
package com.torsaria.explore.util;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsaria.explore.app.JxApplication;

public class LocationClientUtils {

    private static final long TIMEOUT_MS = 10_000;

    private final AMapLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        stop();
        reportFailure("定位超时");
    };
    private AMapLocationClient client;

    public LocationClientUtils(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        try {
            if (client == null) {
                client = new AMapLocationClient(JxApplication.getContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                client.setLocationOption(option);
                client.setLocationListener(location -> {
                    handler.removeCallbacks(timeout);
                    listener.onLocationChanged(location);
                });
            }
            handler.removeCallbacks(timeout);
            client.startLocation();
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (Throwable e) {
            stop();
            reportFailure("定位服务不可用");
        }
    }

    public void stop() {
        handler.removeCallbacks(timeout);
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    private void reportFailure(String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        location.setErrorInfo(info);
        listener.onLocationChanged(location);
    }
}
