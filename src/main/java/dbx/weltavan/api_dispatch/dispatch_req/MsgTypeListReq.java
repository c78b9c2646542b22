/*
 * Holds a list of CarIds and a ShowType Integer on top of the base request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.util.ArrayList;
import java.util.List;

public class MsgTypeListReq extends DispatchBaseReq {
    /**
     * Starts as an empty ArrayList, so getCarIds().add works without a setter call. setCarIds
     * swaps in the caller's reference, null included.
     */
    private List<Integer> CarIds = new ArrayList<>();

    private Integer ShowType;

    public List<Integer> getCarIds() {
        return CarIds;
    }

    public void setCarIds(List<Integer> carIds) {
        CarIds = carIds;
    }

    public Integer getShowType() {
        return ShowType;
    }

    public void setShowType(Integer showType) {
        ShowType = showType;
    }
}
