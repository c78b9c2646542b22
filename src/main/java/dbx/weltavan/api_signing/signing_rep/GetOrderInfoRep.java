package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.api_signing.SigningObj.OlObj;

import java.io.Serializable;
import java.util.List;

public class GetOrderInfoRep extends SigningBaseRep implements Serializable {

    /**
     * Gson leaves this null when the key is absent, so check it before iterating.
     */
    private List<OlObj> ol; //叫車單號(JobID)List

    public List<OlObj> getOl() {
        return ol;
    }

    public void setOl(List<OlObj> ol) {
        this.ol = ol;
    }
}
