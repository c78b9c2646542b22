/*
 * Latitude and longitude are boxed Doubles, so a missing coordinate stays null instead of reading
 * as 0.0; unboxing a null one throws NullPointerException.
 */
package dbx.weltavan.api_google_map;

import java.io.Serializable;

/**
 * A point of the Google Maps web services (geometry.location, a step's start and end).
 */
public class Location implements Serializable {

    private Double lat;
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
