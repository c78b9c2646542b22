/*
 * SerializedName maps the JSON keys Lat and Lng onto the lowercase fields. Being boxed Doubles,
 * they stay null when a key is missing, so unboxing them needs a check first.
 */
package dbx.weltavan.api_dispatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point of a route (EstimatedObj.Routes, a decoded polyline): latitude and longitude.
 */
public class LatLngObj implements Serializable {

    @SerializedName("Lat")
    private Double lat;

    @SerializedName("Lng")
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
