/*
 * Gson model of a day number and time string marking when a Period closes; Open has the same
 * shape.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Close {
    @SerializedName("day")
    @Expose
    public int day;
    @SerializedName("time")
    @Expose
    public String time;

    public int getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }
}
