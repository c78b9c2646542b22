/*
 * Serializable BaseRep response pairing a list of RefuseDTOObj entries with an Integer-to-String
 * Cause map.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefuseDriverListRep extends BaseRep implements Serializable {

    /**
     * Cause is null until set, while Data starts empty; its Integer keys share the type of
     * RefuseDTOObj.CauseId.
     */
    private HashMap<Integer, String> Cause;
    private List<RefuseDTOObj> Data = new ArrayList<RefuseDTOObj>();

    public List<RefuseDTOObj> getData() {
        return Data;
    }

    public void setData(List<RefuseDTOObj> data) {
        Data = data;
    }

    public HashMap<Integer, String> getCause() {
        return Cause;
    }

    public void setCause(HashMap<Integer, String> cause) {
        Cause = cause;
    }
}
