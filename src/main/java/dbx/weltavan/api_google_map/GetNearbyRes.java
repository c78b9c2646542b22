/*
 * A read-only model of the nearby-places reply, filled by Gson. Each Result gives a place's name,
 * vicinity, icon and place id, plus a point in GetAddressRes.Geometry. With no setters, values
 * come only from parsing, and missing keys leave their fields null.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of the Google nearby-places search: the places around a point.
 */
public class GetNearbyRes {

    private List<Result> results;
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public static class Result {
        private String name;
        private String vicinity;
        private String icon;
        @SerializedName("place_id")
        private String placeId;
        /**
         * Reuses the geocoding reply's Geometry because both services send the same
         * geometry.location shape.
         */
        private GetAddressRes.Geometry geometry;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public String getIcon() {
            return icon;
        }

        public String getPlaceId() {
            return placeId;
        }

        public GetAddressRes.Geometry getGeometry() {
            return geometry;
        }
    }
}
