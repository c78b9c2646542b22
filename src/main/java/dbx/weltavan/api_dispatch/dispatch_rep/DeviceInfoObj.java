/*
 * Serializable record of device details: a car id, a phone, device identifiers, platform and
 * version strings, a token, an enable flag and brand info. Every field is nullable and starts as
 * null, and nothing here validates the fields or links them to each other.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class DeviceInfoObj implements Serializable {

    private String CarID;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    private String IMEI;

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        // this. is needed because the parameter shadows the field of the same name; the same holds
        // in setADID.
        this.IMEI = IMEI;
    }

    /**
     * It is a boxed Integer, so an unset platform reads as null, not zero.
     */
    private Integer Platform;

    public Integer getPlatform() {
        return Platform;
    }

    public void setPlatform(Integer platform) {
        Platform = platform;
    }

    private String Osversion;

    public String getOsversion() {
        return Osversion;
    }

    public void setOsversion(String osversion) {
        Osversion = osversion;
    }

    private String Appversion;

    public String getAppversion() {
        return Appversion;
    }

    public void setAppversion(String appversion) {
        Appversion = appversion;
    }

    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    private Boolean IsEnable;

    /**
     * The accessors drop the Is prefix, so bean-style tools see this as the property enable rather
     * than IsEnable.
     */
    public Boolean getEnable() {
        return IsEnable;
    }

    public void setEnable(Boolean enable) {
        IsEnable = enable;
    }

    private String ADID;

    public String getADID() {
        return ADID;
    }

    public void setADID(String ADID) {
        this.ADID = ADID;
    }

    private String BrandInfo;

    public String getBrandInfo() {
        return BrandInfo;
    }

    public void setBrandInfo(String brandInfo) {
        BrandInfo = brandInfo;
    }

}
