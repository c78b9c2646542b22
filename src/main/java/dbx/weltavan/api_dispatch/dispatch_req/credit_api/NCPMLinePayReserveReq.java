/*
 * Request extending DispatchBaseReq that carries four strings: ProductName, OrderId, ConfirmUrl
 * and CancelUrl. Each has a plain getter and setter, and all are null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMLinePayReserveReq extends DispatchBaseReq {
    private String ProductName;
    private String OrderId;
    /**
     * ConfirmUrl and CancelUrl are kept as raw strings; nothing here checks that they are
     * well-formed URLs or that they differ from each other.
     */
    private String ConfirmUrl;
    private String CancelUrl;
    public NCPMLinePayReserveReq() {

    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getConfirmUrl() {
        return ConfirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        ConfirmUrl = confirmUrl;
    }

    public String getCancelUrl() {
        return CancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        CancelUrl = cancelUrl;
    }
}
