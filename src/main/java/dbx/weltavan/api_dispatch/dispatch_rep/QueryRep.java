/*
 * Serializable BaseRep response listing VehicleRes entries, the type that OrderExInfoObj.equals
 * matches by job id; the list starts empty.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryRep extends BaseRep implements Serializable {

    private List<VehicleRes> Vehicles = new ArrayList<>();

    public List<VehicleRes> getVehicles() {
        return Vehicles;
    }

    public void setVehicles(List<VehicleRes> vehicles) {
        Vehicles = vehicles;
    }
}
