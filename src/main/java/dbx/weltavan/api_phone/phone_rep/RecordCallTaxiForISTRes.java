/*
 * Adds Status, msg, RecordID and exception strings to PhoneNewBaseRes and exposes them through
 * getters only.
 */
package dbx.weltavan.api_phone.phone_rep;

public class RecordCallTaxiForISTRes extends PhoneNewBaseRes {
    private String Status;
    private String msg;
    private String RecordID;
    private String exception;

    public String getStatus() {
        return Status;
    }

    /**
     * Overrides the base getMsg, so callers holding a PhoneNewBaseRes reference get this class's
     * own msg field.
     */
    @Override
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
