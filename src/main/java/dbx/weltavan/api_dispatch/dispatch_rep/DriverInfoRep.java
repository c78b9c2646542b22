/*
 * Response wrapping one DriverInfoObj as Driver beside the inherited Result; it is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class DriverInfoRep extends BaseRep implements Serializable {

    private DriverInfoObj Driver;

    public DriverInfoObj getDriver() {
        return Driver;
    }

    public void setDriver(DriverInfoObj driver) {
        Driver = driver;
    }
}
