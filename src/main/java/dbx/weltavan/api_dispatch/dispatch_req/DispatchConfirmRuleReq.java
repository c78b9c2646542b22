/*
 * Request pairing an Integer ConfirmRuleId with a JobId string. ConfirmRuleId is a wrapper type,
 * so it reads null rather than 0 until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DispatchConfirmRuleReq extends DispatchBaseReq implements Serializable {

    private Integer ConfirmRuleId;
    private String JobId;

    public Integer getConfirmRuleId() {
        return ConfirmRuleId;
    }

    public void setConfirmRuleId(Integer confirmRuleId) {
        ConfirmRuleId = confirmRuleId;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }
}
