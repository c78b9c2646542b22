/*
 * Serializable pair of OrderId and JobId strings, both null until set; unlike the responses around
 * it, it does not extend BaseRep.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class OrderResultRes implements Serializable {

    private String OrderId;

    private String JobId;


    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }
}
