/*
 * Response adding one VerifyCode string to the inherited Result; it is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class ForgetPwRes extends BaseRep {

    private String VerifyCode; // 驗證碼

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.VerifyCode = verifyCode;
    }
}
