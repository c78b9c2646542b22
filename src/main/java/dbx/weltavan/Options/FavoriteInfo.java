/*
 * Mutable holder of a named favourite address. Its parts start as empty strings, so unset parts
 * contribute nothing. Unlike AddressInfo, getAddress adds no unit words, so the output is only as
 * complete as the values the setters stored.
 */
package dbx.weltavan.Options;

/**
 * A favourite address of the old generation: a name and the address parts, each stored with its
 * unit word (段, 巷, 弄, 號) as the callers set them; getAddress joins them.
 */
public class FavoriteInfo {
    private String addressName = "";
    private String city = "";
    private String area = "";
    private String road = "";
    private String section = "";
    private String lane = "";
    private String alley = "";
    private String number = "";
    /**
     * addressName and remarks are kept alongside the parts but never enter getAddress.
     */
    private String remarks = "";

    public String getAddress() {
        // Plain concatenation in fixed order: section "2段" and number "5號" with empty lane and
        // alley give road + "2段5號". A part stored without its unit word appears bare.
        return city + area + road + section + lane + alley + number;
    }

    public String getAddressName() { return addressName; }
    public void setAddressName(String addressName) { this.addressName = addressName; }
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
}
