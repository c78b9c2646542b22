/*
 * Request bean that adds a token, an account and a pin string to the fields inherited from
 * DispatchBaseReq; each value is stored as given, with no checks in the accessors.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

/**
 * 使用驗證碼重置密碼
 */
public class RePwdByTokenReq extends DispatchBaseReq {

    private String RePwdToken;
    private String CustAcct;
    private String CustPin;

    public String getRePwdToken() {
        return RePwdToken;
    }

    public void setRePwdToken(String rePwdToken) {
        RePwdToken = rePwdToken;
    }

    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }

    public String getCustPin() {
        return CustPin;
    }

    public void setCustPin(String custPin) {
        CustPin = custPin;
    }
}
