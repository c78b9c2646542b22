/*
 * Mutable row holder mirroring the History table, with every column kept as a String and no
 * defaults, so an unset field is null. address holds a joined line separately from the parts, and
 * nothing here keeps the two in step: setting the parts leaves address unchanged. Whoever builds a
 * History from a query must map each column to its setter.
 */
package dbx.weltavan.Options;

/**
 * One ride of the old generation's local record (table History): the call's address and its
 * parts, the car, the result and the rating, all as the database holds them (text).
 */
public class History {
    /**
     * id is text, so any numeric comparison or ordering must parse it first.
     */
    private String id;
    private String address;
    private String city;
    private String area;
    private String road;
    private String section;
    private String lane;
    private String alley;
    private String number;
    private String carNumber;
    private String carName;
    /**
     * createDate is whatever text was stored; no date parsing happens here, so its format is
     * decided by the writer.
     */
    private String createDate;
    /**
     * success and ranking are strings as well; a flag or a score must be parsed by the reader, and
     * null means the column was never set.
     */
    private String success;
    private String memo;
    private String ranking;
    private String remark;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getRoad() { return road; }
    public void setRoad(String road) { this.road = road; }
    public String getSection() { return section; }
    public void setSection(String section) { this.section = section; }
    public String getLane() { return lane; }
    public void setLane(String lane) { this.lane = lane; }
    public String getAlley() { return alley; }
    public void setAlley(String alley) { this.alley = alley; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getCarNumber() { return carNumber; }
    public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
    public String getCarName() { return carName; }
    public void setCarName(String carName) { this.carName = carName; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public String getSuccess() { return success; }
    public void setSuccess(String success) { this.success = success; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public String getRanking() { return ranking; }
    public void setRanking(String ranking) { this.ranking = ranking; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
