/*
 * Mutable address holder whose parts start as empty strings, so parts left unset drop out of the
 * joined line, while lat and lng start null. Callers fill the parts through the setters and read
 * the result through getAddress or getVMDSAddress, which return the same text.
 */
package dbx.weltavan.Options;

/**
 * An address of the old generation, in its parts as the address form and the geocoder set them:
 * section, lane, alley and number without their unit words (段, 巷, 弄, 號), which getAddress puts
 * back when it joins the parts into one line. Coordinates are kept as the geocoder's text.
 */
public class AddressInfo {
    private String city = "";
    private String area = "";
    private String road = "";
    private String section = "";
    private String lane = "";
    private String alley = "";
    private String number = "";
    private String remarks = "";
    private String lat;
    private String lng;

    /**
     * Parts are joined in fixed order with no separators; for example, city 台北市, area 中山區, road
     * 南京東路, section "2" and number "100" give 台北市中山區南京東路2段100號.
     */
    public String getAddress() {
        return city + area + road + unit(section, "段") + unit(lane, "巷") + unit(alley, "弄") + unit(number, "號");
    }

    /** The address as the dispatch (VMDS) request takes it. */
    public String getVMDSAddress() {
        return getAddress();
    }

    private static String unit(String part, String unit) {
        // Adds the unit word only when it is missing: "3" gives "3段", "3段" stays as it is, and
        // null or empty gives nothing, so the word is never doubled.
        return part == null || part.isEmpty() ? "" : part.endsWith(unit) ? part : part + unit;
    }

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
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
}
