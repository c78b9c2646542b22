/*
 * Response adding one nullable Integer, JobSvc, to the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class DefaultRulesRep extends BaseRep {
    private Integer JobSvc;

    public Integer getJobSvc() {
        return JobSvc;
    }

    public void setJobSvc(Integer jobSvc) {
        JobSvc = jobSvc;
    }
}
