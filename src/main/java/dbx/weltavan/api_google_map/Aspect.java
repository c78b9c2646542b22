/*
 * Gson model for one entry of a review's aspects list, pairing a numeric rating with a type
 * string.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Aspect {
    /**
     * Primitive int, so a missing key leaves 0.
     */
    @SerializedName("rating")
    @Expose
    public int rating;
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * 評分 Rating.
     */
    public int getRating() {
        return rating;
    }

    /**
     * 類別 Aspect type.
     */
    public String getType() {
        return type;
    }
}
