/*
 * Request holder extending DispatchBaseReq with an int RCTID and two strings, JobID and IVENO,
 * each behind a plain getter and setter.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class TraceLogReq extends DispatchBaseReq {
    /**
     * RCTID is a primitive int, so an unset value reads as 0, not null, and a real zero cannot be
     * told apart from one that was never set.
     */
    private int RCTID;
    private String JobID;
    private String IVENO;

    public TraceLogReq() {

    }
    public int getRCTID() {
        return RCTID;
    }

    public void setRCTID(int RCTID) {
        this.RCTID = RCTID;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }
}
