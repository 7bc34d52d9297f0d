/*
 * A started service that runs one battery-saving AMap location fix. On success it copies the city
 * into StaticPubParameter.getAmapCity; otherwise it logs the error code. Then it stops itself. The
 * client is created on the first start command and released in onDestroy, which stopSelf triggers
 * after the callback.
 */
package config.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;

import config.StaticPubParameter;

/**
 * 高德定位一次，把城市存入 StaticPubParameter.getAmapCity，然后停止。
 */
public class GetAmapLocationService extends Service {
    private AMapLocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands that arrive while a fix is pending find the client already set and
        // only return, so each service instance holds at most one client.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            StaticPubParameter.getAmapCity = amapLocation.getCity();
                        } else {
                            Logger.e("AmapError" + "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }
                    }
                    // Reached on success, error and null alike, so every callback ends the service
                    // and lets onDestroy free the client.
                    stopSelf();
                }
            });
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setNeedAddress(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The client is null when the service is destroyed before any start command.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
