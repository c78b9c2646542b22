/*
 * Request with a Jobid and a Cause string, both null until set. The field is spelled Jobid here
 * but JobId in DispatchConfirmRuleReq.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class DispatchCancelReq extends DispatchBaseReq {

    private String Jobid;
    private String Cause;

    public String getJobid() {
        return Jobid;
    }

    public void setJobid(String jobid) {
        Jobid = jobid;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        Cause = cause;
    }
}
