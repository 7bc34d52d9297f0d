/* Stand-in for AMap's location listener (com.amap.api.location): the client's report of the phone's position. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
