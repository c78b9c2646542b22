/*
 * Wraps one String job ID on top of the base request fields. Nothing here checks it for null or
 * blank values.
 */
package dbx.weltavan.api_dispatch.dispatch_req.evaluate_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * 問訂單是否已評價
 */
public class EvaluateIsJobEvaluateReq extends DispatchBaseReq {

    private String JobID;   //訂單編號

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

}
