/*
 * BaseRep response wrapping one InquireCTBCCardBindData, which stays null until setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class InquireCTBCCardBindRep extends BaseRep {
    private InquireCTBCCardBindData Data;

    public InquireCTBCCardBindData getData() {
        return Data;
    }

    public void setData(InquireCTBCCardBindData data) {
        Data = data;
    }
}
