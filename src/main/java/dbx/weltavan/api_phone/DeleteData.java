/*
 * Holds one RCTID integer, defaulting to 0 until setRCTID is called; DeleteRecord collects these.
 */
package dbx.weltavan.api_phone;

public class DeleteData {
    private int RCTID;

    public int getRCTID() {
        return RCTID;
    }

    public void setRCTID(int RCTID) {
        this.RCTID = RCTID;
    }
}
