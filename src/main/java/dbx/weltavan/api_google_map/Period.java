/*
 * Gson model pairing a Close and an Open point; either reference stays null when its JSON key is
 * absent.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Period {
    @SerializedName("close")
    @Expose
    public Close close;
    @SerializedName("open")
    @Expose
    public Open open;

    public Close getClose() {
        return close;
    }

    public Open getOpen() {
        return open;
    }
}
