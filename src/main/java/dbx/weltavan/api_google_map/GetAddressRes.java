/*
 * Gson fills this reply by reflection. The list under "results" becomes Result objects, each with
 * its address text, place id and Geometry, and each Geometry holds a Location point. Private
 * fields need no setters for this. Any key the reply lacks leaves its field null, so results can
 * be null as well as empty.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of the Google geocoding service: the addresses found, each with its point.
 */
public class GetAddressRes {

    private List<Result> results;
    /**
     * The service's status string, such as OK or ZERO_RESULTS, which tells whether results is
     * worth reading.
     */
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public static class Result {
        /**
         * SerializedName maps the snake_case JSON keys onto camelCase fields; fields without it
         * must match their key exactly.
         */
        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("place_id")
        private String placeId;
        private Geometry geometry;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        private Location location;
        @SerializedName("location_type")
        private String locationType;

        public Location getLocation() {
            return location;
        }

        public String getLocationType() {
            return locationType;
        }
    }
}
