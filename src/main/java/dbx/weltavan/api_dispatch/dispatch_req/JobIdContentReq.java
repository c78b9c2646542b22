/*
 * Pairs a JobId with a Lang string that defaults to zh-TW. A request that never calls setLang
 * still carries that value.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class JobIdContentReq extends DispatchBaseReq {
    private String JobId;

    private String Lang = "zh-TW";

    public String getLang() {
        return Lang;
    }

    public void setLang(String lang) {
        Lang = lang;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }
}
