/*
 * Request holder that adds a company ID, a pc string, destination longitude and latitude, and a
 * UUID to the base signing fields. The coordinates are kept as strings, so no parsing or range
 * checking happens here.
 */
package dbx.weltavan.api_signing.signing_req;

//CreateOrder
public class CreateOrderReq extends SigningBaseReq{
    private String CompanyID;
    private String pc;
    private String AppEndLocLongitude;//:目的地經度
    private String AppEndLocLatitude;//:目的地緯度
    /**
     * The setter writes this.UUID because its parameter has the same name as the field.
     */
    private String UUID;

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getAppEndLocLongitude() {
        return AppEndLocLongitude;
    }

    public void setAppEndLocLongitude(String appEndLocLongitude) {
        AppEndLocLongitude = appEndLocLongitude;
    }

    public String getAppEndLocLatitude() {
        return AppEndLocLatitude;
    }

    public void setAppEndLocLatitude(String appEndLocLatitude) {
        AppEndLocLatitude = appEndLocLatitude;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
