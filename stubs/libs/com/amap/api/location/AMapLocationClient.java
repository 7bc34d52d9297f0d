/*
 * Stand-in for AMap's location client (com.amap.api.location), for the phone's position: the system property
 * xiangui.location ("province city district", e.g. "广东省 深圳市 南山区") is where the phone is. startLocation
 * reports it to the listener on the main looper (error code 0); without the setting it reports a failed fix,
 * as a phone without one does. Once, or every interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int NO_FIX = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted || mListener == null) return;
            if (mOption.mOnceLocation) mStarted = false;
            else mHandler.postDelayed(this, mOption.mInterval);
            mListener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /** The phone's position now: the setting's province, city and district (the address only if asked for), taken as exact. */
    private AMapLocation locate() {
        String position = System.getProperty("xiangui.location", "").trim();
        if (position.isEmpty()) {
            return new AMapLocation(NO_FIX, "定位失败：没有位置（未设置 xiangui.location）", null, null, null, 0);
        }
        String[] given = position.split("\\s+"), parts = {"", "", ""};
        if (mOption.mNeedAddress) System.arraycopy(given, 0, parts, 0, Math.min(3, given.length));
        return new AMapLocation(0, "定位成功", parts[0], parts[1], parts[2], 0);
    }
}
