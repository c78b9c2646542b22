/*
 * Carries a Jobid, a CarNo and a GetIn Boolean on top of the base request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class IsCustGetInReq extends DispatchBaseReq {
    private  String Jobid;

    /**
     * Boxed, so it has three states: true, false, or null when setGetIn was never called.
     */
    private Boolean GetIn;

    private String CarNo;

    public String getJobid() {
        return Jobid;
    }

    public void setJobid(String jobid) {
        Jobid = jobid;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public Boolean getGetIn() {
        return GetIn;
    }

    public void setGetIn(Boolean getIn) {
        GetIn = getIn;
    }

}
