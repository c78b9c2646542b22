/*
 * Request extending DispatchBaseReq with one IntentId string, which is null until setIntentId
 * runs; the class keeps no other state and does no validation.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMEasyCardPayConfirmReq extends DispatchBaseReq {
    private String IntentId;

    public NCPMEasyCardPayConfirmReq() {

    }

    public String getIntentId() {
        return IntentId;
    }

    public void setIntentId(String intentId) {
        IntentId = intentId;
    }
}
