/*
 * Request holding a car ID, an update-time string and a ContainUnfinished flag.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class CallTaxiDataGetReq extends DispatchBaseReq implements Serializable {
    /**
     * CarID defaults to "1" when setCarID is never called.
     */
    private String CarID = "1";
    private String UpdateTime;
    private Boolean ContainUnfinished;
    public String getCarID() {
        return CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * ContainUnfinished has only a setter, and it stays null until set.
     */
    public void setContainUnfinished(Boolean containUnfinished) {
        ContainUnfinished = containUnfinished;
    }
}
