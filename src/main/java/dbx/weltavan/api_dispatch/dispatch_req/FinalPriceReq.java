/*
 * Pairs a JobId string with a MeterPrice in a serializable request. MeterPrice is a boxed Integer,
 * so an unset price stays null rather than 0, which keeps unset distinct from zero.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class FinalPriceReq extends DispatchBaseReq implements Serializable {

    private String JobId;

    private Integer MeterPrice;

    public Integer getMeterPrice() {
        return MeterPrice;
    }

    public void setMeterPrice(Integer meterPrice) {
        MeterPrice = meterPrice;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }
}
