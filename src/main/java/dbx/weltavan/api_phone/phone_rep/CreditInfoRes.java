/*
 * Pairs an account-banned flag, false by default, with a CreditCard list CI that is public and
 * also wrapped by getCI and setCI.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.CreditCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditInfoRes implements Serializable {
    private boolean IsAccountBanned=false;
    /**
     * Starts empty rather than null, so a fresh object can be iterated without a null check.
     */
    public List<CreditCard> CI = new ArrayList<>();

    public boolean isAccountBanned() {
        return IsAccountBanned;
    }

    public void setAccountBanned(boolean accountBanned) {
        IsAccountBanned = accountBanned;
    }

    public List<CreditCard> getCI() {
        return CI;
    }

    public void setCI(List<CreditCard> CI) {
        this.CI = CI;
    }

}
