/*
 * Carries a JobId, an IVENO, an sTime string and an IsNeedCarsAzimuth flag that defaults to true.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class JobTraceReq extends DispatchBaseReq {
    private String JobId;

    private String IVENO;

    private String sTime;

    /**
     * A primitive boolean, so it can never be null. It stays true unless
     * setIsNeedCarsAzimuth(false) is called.
     */
    private boolean IsNeedCarsAzimuth = true;

    public void setIsNeedCarsAzimuth(boolean isNeedCarsAzimuth)
    {
        IsNeedCarsAzimuth = isNeedCarsAzimuth;
    }

    // The parameter is ignored; the stored flag is returned.
    public boolean getIsNeedCarsAzimuth(boolean isNeedCarsAzimuth)
    {
        return IsNeedCarsAzimuth;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String iveno) {
        IVENO = iveno;
    }

    /**
     * The accessor names follow the lower-case field sTime, giving getsTime and setsTime rather
     * than getSTime.
     */
    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

}
