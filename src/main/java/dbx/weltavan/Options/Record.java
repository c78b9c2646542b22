/*
 * Mutable bean for one synced ride, with every field a String that is null until set. toString
 * builds a new Gson on each call and serialises this object, so logging a Record or joining it
 * into a string yields its JSON instead of an object reference.
 */
package dbx.weltavan.Options;

import com.google.gson.Gson;

/**
 * One ride as the old generation syncs it with the server (SyncRecord): its JSON form is the
 * record, and toString gives that JSON, so a list of records prints as a JSON array.
 */
public class Record {
    private String AddressName;
    private String City;
    private String Area;
    private String Road;
    private String Section;
    private String Lane;
    private String Alley;
    private String Number;
    private String CarNo;
    private String CarName;
    private String AppCallTime;
    private String Remark;

    public String getAddressName() { return AddressName; }
    public void setAddressName(String addressName) { AddressName = addressName; }
    public String getCity() { return City; }
    public void setCity(String city) { City = city; }
    public String getArea() { return Area; }
    public void setArea(String area) { Area = area; }
    public String getRoad() { return Road; }
    public void setRoad(String road) { Road = road; }
    public String getSection() { return Section; }
    public void setSection(String section) { Section = section; }
    public String getLane() { return Lane; }
    public void setLane(String lane) { Lane = lane; }
    public String getAlley() { return Alley; }
    public void setAlley(String alley) { Alley = alley; }
    public String getNumber() { return Number; }
    public void setNumber(String number) { Number = number; }
    public String getCarNo() { return CarNo; }
    public void setCarNo(String carNo) { CarNo = carNo; }
    public String getCarName() { return CarName; }
    public void setCarName(String carName) { CarName = carName; }
    public String getAppCallTime() { return AppCallTime; }
    public void setAppCallTime(String appCallTime) { AppCallTime = appCallTime; }
    public String getRemark() { return Remark; }
    public void setRemark(String remark) { Remark = remark; }

    @Override
    public String toString() {
        // A default Gson skips null fields, so an unset field is left out instead of written as
        // null; for example, a Record with only CarNo "ABC-123" set gives {"CarNo":"ABC-123"}.
        // Keys are the field names exactly as written, capitalised.
        return new Gson().toJson(this);
    }
}
