/*
 * Pairs two time values, DownTime and ETATime, kept as unparsed strings that are null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class DynamicExtObj implements Serializable {
    private String DownTime;
    private String ETATime;

    public String getDownTime() {
        return DownTime;
    }

    public void setDownTime(String downTime) {
        DownTime = downTime;
    }

    public String getETATime() {
        return ETATime;
    }

    public void setETATime(String ETATime) {
        this.ETATime = ETATime;
    }
}
