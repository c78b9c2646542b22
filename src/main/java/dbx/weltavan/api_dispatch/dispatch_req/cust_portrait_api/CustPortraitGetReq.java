/*
 * Carries a map from String keys to Integer values as Data, alongside the fields inherited from
 * DispatchBaseReq.
 */
package dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

import java.util.Collections;
import java.util.HashMap;

/**
 * 取得用戶畫像
 */
public class CustPortraitGetReq extends DispatchBaseReq {

    /**
     * Starts as an empty synchronized wrapper around a HashMap, so getData is non-null until
     * replaced. setData stores the caller's map as given, without wrapping it, and may store null.
     */
    private java.util.Map<String, Integer> Data = Collections.synchronizedMap(new HashMap<>());

    public java.util.Map<String, Integer> getData() {
        return Data;
    }

    public void setData(java.util.Map<String, Integer> data) {
        Data = data;
    }
}
