/*
 * Plain holder of a name and a GISGeocodeObj; Java serialization of a GISObj succeeds only if that
 * address object is itself serializable, and both fields stay null until set.
 */
package dbx.weltavan.api_dispatch;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

import java.io.Serializable;

/**
 * A named place of the landmark query: its name and its geocoded address.
 */
public class GISObj implements Serializable {

    private String Name;
    private GISGeocodeObj Address;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public GISGeocodeObj getAddress() {
        return Address;
    }

    public void setAddress(GISGeocodeObj address) {
        Address = address;
    }
}
