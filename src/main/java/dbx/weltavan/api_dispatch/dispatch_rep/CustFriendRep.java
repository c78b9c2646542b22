/*
 * Response carrying a list of CustInfoObj entries beside the inherited Result. Unlike the lists
 * that start empty, Data here is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;

import java.io.Serializable;
import java.util.List;

public class CustFriendRep extends BaseRep implements Serializable{

    private List<CustInfoObj> Data;

    public List<CustInfoObj> getData() {
        return Data;
    }

    public void setData(List<CustInfoObj> data) {
        Data = data;
    }
}
