/*
 * Extends BaseRep with a list of MyFavoriteAddressObj, marked Serializable and exposed through a
 * getter and setter.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.favoirte_rep;

import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteGetRep extends BaseRep implements Serializable {

    /**
     * Starts as an empty ArrayList, so callers can iterate or add without a null check until
     * setData replaces it.
     */
    private List<MyFavoriteAddressObj> Data = new ArrayList<>();

    public List<MyFavoriteAddressObj> getData() {
        return Data;
    }

    public void setData(List<MyFavoriteAddressObj> data) {
        Data = data;
    }

}
