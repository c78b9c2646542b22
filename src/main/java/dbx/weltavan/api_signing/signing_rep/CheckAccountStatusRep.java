/*
 * Account-status response: the SigningBaseRep status and message fields plus an al list of
 * AccountList entries, which is null until set.
 */
package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.v9.base.model.api_object.AccountList;

import java.io.Serializable;
import java.util.List;

public class CheckAccountStatusRep extends SigningBaseRep implements Serializable {

    private List<AccountList> al;

    public List<AccountList> getAl() {
        return al;
    }

    public void setAl(List<AccountList> al) {
        this.al = al;
    }
}
