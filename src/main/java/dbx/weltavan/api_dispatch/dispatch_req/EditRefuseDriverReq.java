/*
 * Groups an Act code, IVENO, CauseId, JobId and a free-text Memo into one serializable request. Of
 * these, only Act has a starting value.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class EditRefuseDriverReq extends DispatchBaseReq implements Serializable {
    /**
     * Starts at 0, so getAct returns 0 rather than null unless setAct is called. The other boxed
     * and String fields start null.
     */
    private Integer Act = 0;

    private String IVENO;

    private Integer CauseId;

    private String JobId;

    private String Memo;

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String iveno) {
        IVENO = iveno;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public Integer getAct() {
        return Act;
    }

    public void setAct(Integer act) {
        Act = act;
    }

    public Integer getCauseId() {
        return CauseId;
    }

    public void setCauseId(Integer causeId) {
        CauseId = causeId;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }
}
