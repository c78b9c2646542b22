/*
 * Holds the same four strings as RecordCallTaxiForISTRes, but as a standalone class mapped to JSON
 * through Gson annotations, with getters only.
 */
package dbx.weltavan.api_phone.phone_rep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordCallTaxiForUPDRes {
    /**
     * SerializedName pins each JSON key, so renaming a Java field keeps the key unchanged; Expose
     * only takes effect when the Gson instance is built to exclude fields that lack it.
     */
    @Expose
    @SerializedName("Status")
    private String Status;

    @Expose
    @SerializedName("exception")
    private String exception;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("RecordID")
    private String RecordID;

    public String getStatus() {
        return Status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRecordID() {
        return RecordID;
    }

    public String getException() {
        return exception;
    }
}
