/*
 * Response that adds one VerifyCode string to the inherited Result; the string is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class CustInfoRegOTPRep extends BaseRep implements Serializable {

    private String VerifyCode;

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
