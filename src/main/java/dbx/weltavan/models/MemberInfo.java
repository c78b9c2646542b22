/*
 * Carries one member's profile as plain strings: a status and message pair, phones, car number,
 * rate, name, two device fields, car series, brand, manufacture date and two picture URLs. There
 * is no logic here. Each getter returns its field, and each setter stores the argument as given,
 * with no parsing or checks. Being Serializable, a whole instance can go through Java
 * serialization.
 */
package dbx.weltavan.models;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    /**
     * Built from getName, so it holds the fully qualified name dbx.weltavan.models.MemberInfo;
     * because it is static it is not part of the serialized state.
     */
    public static final String TAG = MemberInfo.class.getName();

    /**
     * No field has an initializer, so each getter returns null until its setter runs, unlike the
     * empty-string defaults in Record and PayEditObj.
     */
    private String status;
    private String msg;
    private String CellPhone1;
    private String CellPhone2;
    private String HomePhone;
    private String CarNumber;
    /**
     * Rate is a String, not a number, so any numeric comparison needs parsing by the caller.
     */
    private String Rate;
    private String Name;
    /**
     * DeviceCredit and DeviceEasyCard are also Strings, and nothing here turns them into booleans.
     */
    private String DeviceCredit;
    private String DeviceEasyCard;
    private String Series;//車系
    private String Brand;//廠牌
    private String ManufactureYM;//出廠日期
    private String PicDataZUrl;
    private String PicDataIUrl;

    public static String getTAG() {
        return TAG;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getCellPhone2() {
        return CellPhone2;
    }

    public void setCellPhone2(String cellPhone2) {
        CellPhone2 = cellPhone2;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDeviceCredit() {
        return DeviceCredit;
    }

    public void setDeviceCredit(String deviceCredit) {
        DeviceCredit = deviceCredit;
    }

    public String getDeviceEasyCard() {
        return DeviceEasyCard;
    }

    public void setDeviceEasyCard(String deviceEasyCard) {
        DeviceEasyCard = deviceEasyCard;
    }

    public String getSeries() {
        return Series;
    }

    public void setSeries(String series) {
        Series = series;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getManufactureYM() {
        return ManufactureYM;
    }

    public void setManufactureYM(String manufactureYM) {
        ManufactureYM = manufactureYM;
    }

    public String getPicDataZUrl() {
        return PicDataZUrl;
    }

    public void setPicDataZUrl(String picDataZUrl) {
        PicDataZUrl = picDataZUrl;
    }

    public String getPicDataIUrl() {
        return PicDataIUrl;
    }

    public void setPicDataIUrl(String picDataIUrl) {
        PicDataIUrl = picDataIUrl;
    }
}
