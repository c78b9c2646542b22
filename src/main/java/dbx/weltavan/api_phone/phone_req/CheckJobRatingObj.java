/*
 * Carries a single String, JobID, which is null until setJobID is called.
 */
package dbx.weltavan.api_phone.phone_req;

public class CheckJobRatingObj {

    private String JobID;

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

}
