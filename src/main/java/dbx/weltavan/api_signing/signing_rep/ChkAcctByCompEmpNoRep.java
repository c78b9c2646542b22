package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.api_signing.SigningObj.AlObj;

import java.io.Serializable;
import java.util.List;

public class ChkAcctByCompEmpNoRep extends SigningBaseRep implements Serializable {

    /**
     * Gson leaves this null when the key is absent, so check it before iterating.
     */
    private List<AlObj> al;

    public List<AlObj> getAl() {
        return al;
    }

    public void setAl(List<AlObj> al) {
        this.al = al;
    }
}
