/*
 * Holds one entry of CID, an int that reads 0 when unset, and CVAL, a string; GetCancelReasonRes
 * groups these into three lists.
 */
package dbx.weltavan.api_phone.phone_rep;

public class CReasonRes extends PhoneNewBaseRes {

    private int CID;
    private String CVAL;

    public int getCID() {
        return CID;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public String getCVAL() {
        return CVAL;
    }

    public void setCVAL(String CVAL) {
        this.CVAL = CVAL;
    }
}
