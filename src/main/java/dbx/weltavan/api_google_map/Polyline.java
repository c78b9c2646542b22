/*
 * Same shape as OverviewPolyline: one private points string exposed through getPoints.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Polyline {

    @SerializedName("points")
    @Expose
    private String points;

    public String getPoints() {
        return points;
    }
}
