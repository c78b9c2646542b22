/*
 * Sends a list of CreditCardObj entries with the base request fields. It reuses the card type from
 * the login response package rather than a separate request type.
 */
package dbx.weltavan.api_dispatch.dispatch_req.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.CreditCardObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 刪除信用卡
 */
public class CreditCardDeleteReq extends DispatchBaseReq {

    /**
     * Starts as an empty ArrayList so callers can add cards without a null check. setData swaps in
     * the caller's list, which may be null.
     */
    private List<CreditCardObj> Data = new ArrayList<>(); //信用卡資訊

    public List<CreditCardObj> getData() {
        return Data;
    }

    public void setData(List<CreditCardObj> data) {
        Data = data;
    }
}
