/*
 * Holds a version string and a LocationData list with no setters; getLocationDataList returns the
 * stored list itself, so changes to it change this object.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.LocationData;

import java.util.ArrayList;
import java.util.List;

public class FavoriteData {

    private String Version;
    private List<LocationData> AllData = new ArrayList<>();

    public String getVersion() {
        return Version;
    }

    public List<LocationData> getLocationDataList() {
        return AllData;
    }
}
