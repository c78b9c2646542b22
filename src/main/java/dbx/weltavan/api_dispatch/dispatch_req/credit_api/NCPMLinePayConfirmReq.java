/*
 * Request extending DispatchBaseReq with a single TransactionId string, which is null until
 * setTransactionId is called; no parsing or checks are applied to it.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMLinePayConfirmReq extends DispatchBaseReq {
    private String TransactionId;
    public NCPMLinePayConfirmReq() {

    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }
}
