/*
 * Adds opwd and npwd to the fields inherited from SigningBaseReq; both are plain strings that stay
 * null until their setters are called, with no checks.
 */
package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//ChangePwd: the signing account's old and new password.
public class ChangePwdReq extends SigningBaseReq implements Serializable {
    private String opwd;
    private String npwd;

    public String getOpwd() {
        return opwd;
    }

    public void setOpwd(String opwd) {
        this.opwd = opwd;
    }

    public String getNpwd() {
        return npwd;
    }

    public void setNpwd(String npwd) {
        this.npwd = npwd;
    }
}
