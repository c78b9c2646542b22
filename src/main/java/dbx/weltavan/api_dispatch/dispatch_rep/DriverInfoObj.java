/*
 * Serializable profile of a driver and car: identity and contact strings, car details, device
 * capability flags, a portrait pair and a nested DExInfoObj. Every field is a boxed type or a
 * reference, so each starts as null, and the class checks nothing. DriverInfoRep returns one of
 * these as Driver.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class DriverInfoObj implements Serializable {

    private String CarNo;

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    private String HomePhone;

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    /**
     * The two cell phone fields are kept separately, so either may be null while the other is set.
     */
    private String CellPhone1;

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    private String CellPhone2;

    public String getCellPhone2() {
        return CellPhone2;
    }

    public void setCellPhone2(String cellPhone2) {
        CellPhone2 = cellPhone2;
    }

    private String CarLicNum;

    public String getCarLicNum() {
        return CarLicNum;
    }

    public void setCarLicNum(String carLicNum) {
        CarLicNum = carLicNum;
    }

    /**
     * It is a boxed Boolean, so null means unknown, and unboxing it in an if test throws
     * NullPointerException when it is unset. The same holds for DeviceEasyCard.
     */
    private Boolean DeviceCredit;

    public Boolean getDeviceCredit() {
        return DeviceCredit;
    }

    public void setDeviceCredit(Boolean deviceCredit) {
        DeviceCredit = deviceCredit;
    }

    private Boolean DeviceEasyCard;

    public Boolean getDeviceEasyCard() {
        return DeviceEasyCard;
    }

    public void setDeviceEasyCard(Boolean deviceEasyCard) {
        DeviceEasyCard = deviceEasyCard;
    }

    /**
     * The portrait is stored as an Integer type paired with a String of data, and nothing here
     * checks that both are present.
     */
    private Integer PortraitType;

    public Integer getPortraitType() {
        return PortraitType;
    }

    public void setPortraitType(Integer portraitType) {
        PortraitType = portraitType;
    }

    private String PortraitData;

    public String getPortraitData() {
        return PortraitData;
    }

    public void setPortraitData(String portraitData) {
        PortraitData = portraitData;
    }

    /**
     * This nested object holds further vehicle and certificate details. It is null until
     * setExtensionInfo is called, so callers must check it before reading its fields.
     */
    private DExInfoObj ExtensionInfo;

    public DExInfoObj getExtensionInfo() {
        return ExtensionInfo;
    }

    public void setExtensionInfo(DExInfoObj extensionInfo) {
        ExtensionInfo = extensionInfo;
    }

    private String CarColor;

    public String getCarColor() {
        return CarColor;
    }

    public void setCarColor(String carColor) {
        CarColor = carColor;
    }

    private Integer CompType;

    public Integer getCompType() {
        return CompType;
    }

    public void setCompType(Integer compType) {
        CompType = compType;
    }

    private Integer CarDoors;

    public Integer getCarDoors() {
        return CarDoors;
    }

    public void setCarDoors(Integer carDoors) {
        CarDoors = carDoors;
    }









}
