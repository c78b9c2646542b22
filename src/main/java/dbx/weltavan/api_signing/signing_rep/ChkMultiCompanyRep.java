/*
 * Multi-company check response: SigningBaseRep fields plus a cl list of Cl entries, null until
 * set.
 */
package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.v9.base.model.api_object.Cl;

import java.io.Serializable;
import java.util.List;

public class ChkMultiCompanyRep extends SigningBaseRep implements Serializable {

    private List<Cl> cl;

    public List<Cl> getCl() {
        return cl;
    }

    public void setCl(List<Cl> cl) {
        this.cl = cl;
    }
}
