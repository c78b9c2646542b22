/*
 * Holds no state and no behaviour; an instance carries meaning only through its type.
 */
package dbx.weltavan.bus;

public class MapCameraChangeCallback {


    public MapCameraChangeCallback() {
        super();
    }
}
