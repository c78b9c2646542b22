package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.api_signing.SigningObj.ClObj;

import java.io.Serializable;
import java.util.List;

public class ChkMultiCompanyRep extends SigningBaseRep implements Serializable {

    /**
     * Gson leaves this null when the key is absent, so check it before iterating.
     */
    private List<ClObj> cl;

    public List<ClObj> getCl() {
        return cl;
    }

    public void setCl(List<ClObj> cl) {
        this.cl = cl;
    }
}
