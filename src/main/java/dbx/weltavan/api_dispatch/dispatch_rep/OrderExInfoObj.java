/*
 * Plain holder of a job id plus BindCardGenTik and BindCardGenTikPrice, whose equals matches it
 * against a VehicleRes by job id.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.util.StringUtil;

public class OrderExInfoObj {

    private String jobID;

    private Boolean BindCardGenTik;
    private Integer BindCardGenTikPrice;

    public String getJobID() {
        return this.jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public Boolean getBindCardGenTik() {
        return BindCardGenTik;
    }

    public void setBindCardGenTik(Boolean bindCardGenTik) {
        BindCardGenTik = bindCardGenTik;
    }

    public Integer getBindCardGenTikPrice() {
        return BindCardGenTikPrice;
    }

    public void setBindCardGenTikPrice(Integer bindCardGenTikPrice) {
        BindCardGenTikPrice = bindCardGenTikPrice;
    }

    /**
     * Matches only a VehicleRes: if the StringUtil check on both ids passes, the ids are compared
     * exactly, so A1 against A1 is true and A1 against A2 false; any other argument gives false. A
     * List of VehicleRes searched with indexOf(this) calls this method on each element.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof VehicleRes) {
            String jobId = ((VehicleRes) o).getJobId();
            if (!StringUtil.isStrNullOrEmpty(jobID, jobId)) {
                if (jobID.equals(jobId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
