/*
 * Plain holder for four strings: OS type, OS version, app version and advertising ID. The fields
 * are public and also have accessors, so callers can set them either way, and toString prints all
 * four.
 */
package dbx.weltavan.models;

public class DeviceInfoVersionObj {

    //OS DeviceType
    public String OSType;
    //Android 系統版本
    public String Osversion;
    //App version
    public String Appversion;
    //廣告ID
    public String ADID;

    public String getOSType() {
        return OSType;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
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

    public String getADID() {
        return ADID;
    }

    public void setADID(String ADID) {
        this.ADID = ADID;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as the text null, e.g.
        // OSType='null'.
        return "DeviceInfoVersionObj{" +
                "OSType='" + OSType + '\'' +
                ", Osversion='" + Osversion + '\'' +
                ", Appversion='" + Appversion + '\'' +
                ", ADID='" + ADID + '\'' +
                '}';
    }
}
