/*
 * Serializable landmark record holding type, name, coordinates, address, city and district, every
 * value a string with no accessor logic. Lat and Lng are strings here, unlike LocationInfo's
 * doubles, so callers must parse them before any numeric use.
 */
package dbx.weltavan.models;

import java.io.Serializable;

public class LandMarksInfo implements Serializable {
    /**
     * No initial values, so every field stays null until its setter runs.
     */
    private String Type, Name, Lat, Lng, Addr, City,District;

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }
}
