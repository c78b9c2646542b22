/*
 * Holds a position as Lng_X and Lat_Y strings plus an int Status that reads 0 when unset.
 */
package dbx.weltavan.api_phone.phone_rep;

public class CarLocationRes {

    /**
     * Coordinates are kept as text here, unlike GetFriendShareRes, which uses Double, so any
     * arithmetic needs them parsed first.
     */
    private String Lng_X;
    private String Lat_Y;

    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getLng_X() {
        return Lng_X;
    }

    public void setLng_X(String Lng_X) {
        this.Lng_X = Lng_X;
    }

    public String getLat_Y() {
        return Lat_Y;
    }

    public void setLat_Y(String Lat_Y) {
        this.Lat_Y = Lat_Y;
    }
}
