/* Stand-in for AMap's AMapLocationClientOption (com.amap.api.location): how often the client reports and whether with the address. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving
    }

    boolean mOnceLocation;
    long mInterval = 2000;
    boolean mNeedAddress = true;

    public void setOnceLocation(boolean once) {
        mOnceLocation = once;
    }

    /** Milliseconds between two reports, unless once. */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setNeedAddress(boolean need) {
        mNeedAddress = need;
    }

    // How a phone finds its fix (radios, scans, caches, mock providers) has no meaning here: the position is a setting.
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setWifiActiveScan(boolean scan) {
    }

    public void setMockEnable(boolean enable) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}
