/*
 * Holds X and Y as boxed Doubles plus an Addr string. All three start null, and nothing here
 * requires that either the pair or Addr be set.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class GoogleGeocodingReq extends DispatchBaseReq {
    private Double X;

    private Double Y;

    private String Addr;

    public Double getX() {
        return X;
    }

    public void setX(Double x) {
        X = x;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double y) {
        Y = y;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }
}
