/*
 * Carries one String payload, Data, alongside the fields inherited from DispatchBaseReq, through a
 * plain getter and setter with no checks.
 */
package dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * 開關用戶畫像
 */
public class CustPortraitEditReq extends DispatchBaseReq {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
