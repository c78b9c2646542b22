/*
 * Describes one entry that CallTaxiDataEditReq carries singly and CallTaxiDataDelReq carries in a
 * list. Because it is a DispatchBaseReq subclass, each entry also holds its own Caller, preset by
 * the base constructor.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.models.AddressObj;

public class CallTaxiDataEditObj extends DispatchBaseReq {
    /**
     * RCTID and PMID are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int RCTID;
    private String JobID;
    private String OrderTime;
    /**
     * GIA and GOA keep the AddressObj references passed to their setters.
     */
    private AddressObj GIA;
    private AddressObj GOA;
    private int PMID;

    public int getRCTID() {
        return RCTID;
    }

    public void setRCTID(int RCTID) {
        this.RCTID = RCTID;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String JobID) {
        this.JobID = JobID;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        this.OrderTime = orderTime;
    }

    public AddressObj getGIA() {
        return GIA;
    }

    public void setGIA(AddressObj GIA) {
        this.GIA = GIA;
    }

    public AddressObj getGOA() {
        return GOA;
    }

    public void setGOA(AddressObj GOA) {
        this.GOA = GOA;
    }

    public int getPMID() {
        return PMID;
    }

    public void setPMID(int PMID) {
        this.PMID = PMID;
    }

}
