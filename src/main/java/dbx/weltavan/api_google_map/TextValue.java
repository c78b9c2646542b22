/*
 * Gson model pairing a display text with a numeric value; value is a boxed Integer, so it is null
 * rather than 0 when absent.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextValue {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private Integer value;

    public String getText() {
        return text;
    }
    public Integer getValue() {
        return value;
    }

}
