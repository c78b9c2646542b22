/*
 * Pairs a nullable Integer code with its text value as a serializable bean; each accessor reads or
 * overwrites one field unchecked.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import java.io.Serializable;

public class JobCancelReasonObj implements Serializable
{
    private Integer CID;
    private String CVAL;

    public Integer getCID() {
        return CID;
    }

    public void setCID(Integer CID) {
        this.CID = CID;
    }

    public String getCVAL() {
        return CVAL;
    }

    public void setCVAL(String CVAL) {
        this.CVAL = CVAL;
    }
}
