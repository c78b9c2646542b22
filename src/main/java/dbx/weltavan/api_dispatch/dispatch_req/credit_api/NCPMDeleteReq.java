/*
 * Request extending DispatchBaseReq that carries a single PaymentID. Because it is a boxed
 * Integer, it stays null rather than 0 until setPaymentID is called.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMDeleteReq extends DispatchBaseReq {
    private Integer PaymentID;

    public NCPMDeleteReq() {
    }

    public Integer getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(Integer paymentID) {
        PaymentID = paymentID;
    }
}
