/*
 * Mutable pair of a signing-account flag and a signing error code, defaulting to false and 0; the
 * setters accept null, which the getters then return.
 */
package dbx.weltavan.api_signing.SigningObj;

public class SigningObj {

    private Boolean isSigningAccount = false;
    private Integer signingErrorCode = 0;

    public Boolean getSigningAccount() {
        return isSigningAccount;
    }

    public void setSigningAccount(Boolean signingAccount) {
        isSigningAccount = signingAccount;
    }

    public Integer getSigningErrorCode() {
        return signingErrorCode;
    }

    public void setSigningErrorCode(Integer signingErrorCode) {
        this.signingErrorCode = signingErrorCode;
    }


}
