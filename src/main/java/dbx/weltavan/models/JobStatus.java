/*
 * Response type that adds two strings, EWID and STATUS, to PhoneNewBaseRes; it has getters only,
 * and nothing here assigns them.
 */
package dbx.weltavan.models;

import dbx.weltavan.api_phone.phone_rep.PhoneNewBaseRes;

public class JobStatus extends PhoneNewBaseRes {
    private String EWID;
    private String STATUS;

    public String getEWID() {
        return EWID;
    }

    public String getSTATUS() {
        return STATUS;
    }
}
