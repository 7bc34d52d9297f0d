/* Stand-in for AMap's AMapLocation (com.amap.api.location): one report of the phone's position, an address or an error. */
package com.amap.api.location;

public class AMapLocation {
    private final int mErrorCode;
    private final String mErrorInfo;
    private final String mProvince;
    private final String mCity;
    private final String mDistrict;
    private final float mAccuracy;

    AMapLocation(int errorCode, String errorInfo, String province, String city, String district, float accuracy) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mAccuracy = accuracy;
    }

    /** 0 for a position, else why none could be had (see getErrorInfo). */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    /** In metres. */
    public float getAccuracy() {
        return mAccuracy;
    }
}
