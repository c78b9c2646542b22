/*
 * Serializable key/value pair whose CID and CVAL start as empty strings, so a fresh instance
 * returns "" until a setter stores something else, null included.
 */
package dbx.weltavan.models;

import java.io.Serializable;

public class SweetRemind implements Serializable {
    private String CID = "";
    private String CVAL = "";

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getCVAL() {
        return CVAL;
    }

    public void setCVAL(String CVAL) {
        this.CVAL = CVAL;
    }
}
