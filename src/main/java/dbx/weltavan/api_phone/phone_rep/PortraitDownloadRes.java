/*
 * Holds a path and a Version string with getters only; it does not extend PhoneNewBaseRes, and
 * nothing here sets either field.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class PortraitDownloadRes implements Serializable {
    private String path;
    private String Version;

    public String getPath() {
        return path;
    }

    public String getVersion() {
        return Version;
    }
}
