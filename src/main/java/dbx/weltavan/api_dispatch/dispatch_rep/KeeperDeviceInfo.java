/*
 * Serializable record of a device's registration details, reachable both through public fields and
 * through getter and setter pairs; it does not extend BaseRep.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class KeeperDeviceInfo implements Serializable {


    public String CarID;//* 是         * 司機車號。


    public String Phone;// 是         * 使用者手機號碼，僅由數字組成。

    public String IMEI;//* 否         * 裝置的 IMEI 。

    /**
     * Defaults to 1 when nothing sets it, unlike the other wrapper fields, which default to null.
     */
    public Integer Platform = 1;//* 是         * 作業系統。

    public String Osversion;// 是         * 作業系統的版本號碼。

    public String Appversion;// 是         * APP 的版號。

    public String Token;

    public String FCMToken;// 是         * 手機 FCM 推播權杖。

    public Boolean IsEnable;//* 是         * 是否啟用推播。

    public String ADID;//* 是         * Android ID

    public String BrandInfo;//* 是         A 手機品牌資訊

    /**
     * PushWay has no accessors and is left out of toString; as a primitive int it defaults to 0.
     */
    public int PushWay;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public Integer getPlatform() {
        return Platform;
    }

    public void setPlatform(Integer platform) {
        Platform = platform;
    }

    public String getOsversion() {
        return Osversion;
    }

    public void setOsversion(String osversion) {
        Osversion = osversion;
    }

    public String getAppversion() {
        return Appversion;
    }

    public void setAppversion(String appversion) {
        Appversion = appversion;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getFCMToken() {
        return FCMToken;
    }

    public void setFCMToken(String FCMToken) {
        this.FCMToken = FCMToken;
    }

    /**
     * isEnable returns a Boolean, and JavaBeans introspection treats is-getters as properties only
     * for primitive boolean, so tools find this flag through getEnable instead.
     */
    public Boolean isEnable() {
        return IsEnable;
    }

    /**
     * With setEnable(boolean) the value is autoboxed and never null; a call passing a Boolean
     * variable resolves to the Boolean overload below, which can store null.
     */
    public void setEnable(boolean enable) {
        IsEnable = enable;
    }

    public Boolean getEnable() {
        return IsEnable;
    }

    public void setEnable(Boolean enable) {
        IsEnable = enable;
    }

    public String getADID() {
        return ADID;
    }

    public void setADID(String ADID) {
        this.ADID = ADID;
    }

    public String getBrandInfo() {
        return BrandInfo;
    }

    public void setBrandInfo(String brandInfo) {
        BrandInfo = brandInfo;
    }

    /**
     * Prints every field except PushWay, quoting string fields, so a null CarID prints as
     * CarID='null', while Platform and IsEnable print unquoted, e.g. Platform=1.
     */
    @Override
    public String toString() {
        return "KeeperDeviceInfo{" +
                "CarID='" + CarID + '\'' +
                ", Phone='" + Phone + '\'' +
                ", IMEI='" + IMEI + '\'' +
                ", Platform=" + Platform +
                ", Osversion='" + Osversion + '\'' +
                ", Appversion='" + Appversion + '\'' +
                ", Token='" + Token + '\'' +
                ", FCMToken='" + FCMToken + '\'' +
                ", IsEnable=" + IsEnable +
                ", ADID='" + ADID + '\'' +
                ", BrandInfo='" + BrandInfo + '\'' +
                '}';
    }
}
