/*
 * Request extending DispatchBaseReq that carries a language tag and a TranNo string.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMTranNoContentReq extends DispatchBaseReq {
    /**
     * Lang starts as "zh-TW", so a request that never calls setLang still carries that value.
     * Passing null to setLang replaces it with null rather than restoring the default.
     */
    private String Lang = "zh-TW";
    private String TranNo;
    public NCPMTranNoContentReq() {

    }

    public String getLang() {
        return Lang;
    }

    public void setLang(String lang) {
        Lang = lang;
    }

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }
}
