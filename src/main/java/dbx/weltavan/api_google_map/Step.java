package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leg of a route. Every field is null when its key is missing.
 */
public class Step {

    @SerializedName("distance")
    @Expose
    private TextValue distance;
    @SerializedName("duration")
    @Expose
    private TextValue duration;
    @SerializedName("end_location")
    @Expose
    private Location endLocation;
    @SerializedName("html_instructions")
    @Expose
    private String htmlInstructions;
    @SerializedName("polyline")
    @Expose
    private com.google.android.gms.maps.model.Polyline polyline;
    @SerializedName("start_location")
    @Expose
    private Location startLocation;
    @SerializedName("travel_mode")
    @Expose
    private String travelMode;
    @SerializedName("maneuver")
    @Expose
    private String maneuver;

    /**
     * Distance of this step, as text and value.
     */
    public TextValue getDistance() {
        return distance;
    }

    /**
     * Duration of this step, as text and value.
     */
    public TextValue getDuration() {
        return duration;
    }

    /**
     * End location of this step.
     */
    public Location getEndLocation() {
        return endLocation;
    }

    /**
     * Start location of this step.
     */
    public Location getStartLocation() {
        return startLocation;
    }

    /**
     * Instructions for this step, formatted in HTML.
     */
    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    /**
     * Polyline of this step.
     */
    public com.google.android.gms.maps.model.Polyline getPolyline() {
        return polyline;
    }

    /**
     * Travel mode of this step.
     */
    public String getTravelMode() {
        return travelMode;
    }

    /**
     * Navigation maneuver of this step, such as turn-left or turn-right; may be absent.
     */
    public String getManeuver() {
        return maneuver;
    }

}
