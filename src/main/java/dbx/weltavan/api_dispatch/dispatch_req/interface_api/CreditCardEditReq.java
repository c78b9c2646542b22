/*
 * Holds a single CreditCardObj, the same type the login response package defines, so a card object
 * received there can be sent back as is.
 */
package dbx.weltavan.api_dispatch.dispatch_req.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.CreditCardObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * 編輯信用卡
 */
public class CreditCardEditReq extends DispatchBaseReq {

    /**
     * Null until setData is called, unlike CreditCardDeleteReq, whose list starts empty.
     */
    private CreditCardObj Data; //信用卡資訊

    public CreditCardObj getData() {
        return Data;
    }

    public void setData(CreditCardObj data) {
        Data = data;
    }
}
