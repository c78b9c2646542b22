/*
 * Both lists come straight from the reply and are null when it omits them.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.util.List;

/**
 * Reply of AppApi/NCPM/Get: the member's payment methods.
 */
public class NCPMGetRep extends BaseRep {
    private List<NCPMObj> Data;
    /**
     * Plain strings, held as received.
     */
    private List<String> Banned;

    public List<NCPMObj> getData() {
        return Data;
    }

    public List<String> getBanned() {
        return Banned;
    }
}
