/*
 * Holds City, OnAddr, OnTime and OffAddr as single Strings; unlike EstimatedFareExObj it has no
 * constructor, so each field is null until its setter is called.
 */
package dbx.weltavan.api_phone.phone_req;

public class EstimatedFareObj {
    private String City;
    private String OnAddr;
    private String OnTime;
    private String OffAddr;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getOnAddr() {
        return OnAddr;
    }

    public void setOnAddr(String onAddr) {
        OnAddr = onAddr;
    }

    public String getOnTime() {
        return OnTime;
    }

    public void setOnTime(String onTime) {
        OnTime = onTime;
    }

    public String getOffAddr() {
        return OffAddr;
    }

    public void setOffAddr(String offAddr) {
        OffAddr = offAddr;
    }
}
