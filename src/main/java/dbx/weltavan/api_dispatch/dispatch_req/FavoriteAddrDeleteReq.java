/*
 * Holds the Integer Id values to delete. The list starts empty rather than null, but setId
 * replaces it with whatever reference is passed, null included.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAddrDeleteReq extends DispatchBaseReq {
    private List<Integer> Id = new ArrayList<>();

    public List<Integer> getId() {
        return Id;
    }

    public void setId(List<Integer> id) {
        Id = id;
    }
}
