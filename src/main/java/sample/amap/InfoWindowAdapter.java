/*
 * Interface supplying custom views for a map marker's info window.
 */
package sample.amap;

import android.view.View;

import com.amap.api.maps.model.Marker;

public interface InfoWindowAdapter {
    public View getInfoWindow(Marker marker);
    public View getInfoContents(Marker marker);
}
