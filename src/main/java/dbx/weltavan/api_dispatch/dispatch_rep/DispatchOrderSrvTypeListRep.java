/*
 * Response holding a list of SrvTypeAreaObj beside the inherited Result. The list starts empty,
 * and setData replaces it outright.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchOrderSrvTypeListRep extends BaseRep implements Serializable{

    private List<SrvTypeAreaObj> Data=new ArrayList<>();

    public List<SrvTypeAreaObj> getData() {
        return Data;
    }

    public void setData(List<SrvTypeAreaObj> data) {
        Data = data;
    }
}
