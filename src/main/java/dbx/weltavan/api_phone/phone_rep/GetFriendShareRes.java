/*
 * Holds a shared position together with Status, Fleet, CarID and Name strings, each field read and
 * replaced through its own getter and setter.
 */
package dbx.weltavan.api_phone.phone_rep;

public class GetFriendShareRes extends PhoneNewBaseRes {

    /**
     * Kept as a String here, while CarLocationRes stores its Status as an int.
     */
    private String Status;
    /**
     * Boxed Double, so an unset coordinate is null, and unboxing it into a double throws
     * NullPointerException.
     */
    private Double Lng_X;
    private Double Lat_Y;
    private String Fleet;
    private String CarID;
    private String Name;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Double getLng_X() {
        return Lng_X;
    }

    public void setLng_X(Double Lng_X) {
        this.Lng_X = Lng_X;
    }

    public Double getLat_Y() {
        return Lat_Y;
    }

    public void setLat_Y(Double Lat_Y) {
        this.Lat_Y = Lat_Y;
    }

    public String getFleet() {
        return Fleet;
    }

    public void setFleet(String Fleet) {
        this.Fleet = Fleet;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
