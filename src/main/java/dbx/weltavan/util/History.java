/*
 * Holds one history record as plain string fields with getters and setters. Alongside the full
 * address text, it keeps the address parts, city, area, road, section, lane, alley and number, as
 * separate fields. Apart from starting every field at an empty string, the class does no parsing,
 * checking or formatting.
 */
package dbx.weltavan.util;

public class History {
    /**
     * Every field starts as an empty string, so a new History returns "" rather than null from
     * each getter until a setter stores something else. Setters store whatever they receive,
     * including null.
     */
    private String Address = "";
    private String Id = "";
    /**
     * Success, Ranking and CreateDate are kept as raw strings. Nothing here converts them to a
     * boolean, number or date.
     */
    private String Success = "";
    private String CarNumber = "";
    private String CreateDate = "";
    private String CarName = "";
    private String Memo = "";
    private String Ranking = "";
    private String Remark = "";

    /**
     * These address parts are stored apart from Address, and the class does not build one from the
     * other, so the two can disagree unless the caller sets them together.
     */
    private String City = "";
    private String Area = "";
    private String Road = "";
    private String Section = "";
    private String Lane = "";
    private String Alley = "";
    private String Number = "";

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getRoad() {
        return Road;
    }

    public void setRoad(String road) {
        Road = road;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getLane() {
        return Lane;
    }

    public void setLane(String lane) {
        Lane = lane;
    }

    public String getAlley() {
        return Alley;
    }

    public void setAlley(String alley) {
        Alley = alley;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * As with every setter here, the value is stored as given, with no trimming or null check.
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRanking() {
        return Ranking;
    }

    public void setRanking(String ranking) {
        Ranking = ranking;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * Changing Address leaves City, Area, Road, Section, Lane, Alley and Number as they were.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }
}
