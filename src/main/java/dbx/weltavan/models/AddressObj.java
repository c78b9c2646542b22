/*
 * Holds one structured address as separate text parts plus a latitude and longitude, and turns
 * them into a single address string, a road-only string, or a LocationData. The full string is
 * built once and cached in the address field. The nine-argument constructor builds it immediately,
 * so the cache reflects the values passed at construction. changeAddrObj creates a fresh instance
 * from a LocationInfo, and getLocationDate goes the other way, copying only the non-empty parts.
 */
package dbx.weltavan.models;

import dbx.weltavan.util.StringUtil;

import java.io.Serializable;

@Deprecated
public class AddressObj implements Serializable {
    private String City;
    private String Distrcit;
    private String Road;
    private String Section;
    private String Lane;
    private String Alley;
    private String No;
    private Double Lat;
    private Double Lng;
    private String FuzzyAddr;
    private Boolean IsFuzzy;
    private String address;

    public AddressObj() {
    }

    public AddressObj(String city, String distrcit, String road, String section, String lane, String alley, String no,
                      Double lat, Double lng) {
        City = city;
        Distrcit = distrcit;
        Road = road;
        Section = section;
        Lane = lane;
        Alley = alley;
        No = no;
        Lat = lat;
        Lng = lng;
        // Fills the address cache now and discards the return value. Setters called afterward do
        // not rebuild the cached string; only setAddress replaces it.
        this.getAddress();
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrcit() {
        return Distrcit;
    }

    public void setDistrcit(String distrcit) {
        Distrcit = distrcit;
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

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }

    public Boolean getFuzzy() {
        return IsFuzzy;
    }

    public void setFuzzy(Boolean fuzzy) {
        IsFuzzy = fuzzy;
    }

    public String getFuzzyAddr() {
        return FuzzyAddr;
    }

    public void setFuzzyAddr(String fuzzyAddr) {
        FuzzyAddr = fuzzyAddr;
    }

    /**
     * 提供結構地址
     */
    public String getAddress() {
        // The cache is tested against null only, so an empty string from an earlier build, or one
        // given to setAddress, is returned as it is and never rebuilt.
        if (address == null) {
            // Parts are joined with no separators, in fixed order from city down to number. For
            // example, City "A", Road "B", No "3" and every other part empty gives "AB3". Parts
            // that StringUtil.isStrNullOrEmpty reports are skipped.
            StringBuilder builder = new StringBuilder();
            if (!StringUtil.isStrNullOrEmpty(City)) {
                builder.append(City);
            }
            if (!StringUtil.isStrNullOrEmpty(Distrcit)) {
                builder.append(Distrcit);
            }
            if (!StringUtil.isStrNullOrEmpty(Road)) {
                builder.append(Road);
            }
            if (!StringUtil.isStrNullOrEmpty(Section)) {
                builder.append(Section);
            }
            if (!StringUtil.isStrNullOrEmpty(Lane)) {
                builder.append(Lane);
            }
            if (!StringUtil.isStrNullOrEmpty(Alley)) {
                builder.append(Alley);
            }
            if (!StringUtil.isStrNullOrEmpty(No)) {
                builder.append(No);
            }
            address = builder.toString();
        }
        return address;
    }

    /**
     * 只有小街道地址
     */
    public String getRoadDetail() {
        // Joins parts the same way as getAddress but starts at the road, leaving out city and
        // district. It is rebuilt on every call and never touches the cache.
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isStrNullOrEmpty(Road)) {
            builder.append(Road);
        }
        if (!StringUtil.isStrNullOrEmpty(Section)) {
            builder.append(Section);
        }
        if (!StringUtil.isStrNullOrEmpty(Lane)) {
            builder.append(Lane);
        }
        if (!StringUtil.isStrNullOrEmpty(Alley)) {
            builder.append(Alley);
        }
        if (!StringUtil.isStrNullOrEmpty(No)) {
            builder.append(No);
        }
        return builder.toString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressObj changeAddrObj(LocationInfo search) {
        // Reads every value from the argument and none from this instance, so it can be called on
        // any AddressObj. A null argument throws NullPointerException, and the new object's
        // constructor caches its address at once.
        return new AddressObj(search.getCity(), search.getArea(), search.getRoad(),
                search.getSection(), search.getLane(), search.getAlley(),
                search.getNumber(),
                Double.valueOf(search.getLat()), Double.valueOf(search.getLng()));
    }

    public LocationData getLocationDate() {
        LocationData locationData = new LocationData();
        // Empty parts are left unset on the LocationData rather than copied as empty strings.
        if (!StringUtil.isStrNullOrEmpty(City)) locationData.setCity(City);
        if (!StringUtil.isStrNullOrEmpty(Distrcit)) locationData.setArea(Distrcit);
        if (!StringUtil.isStrNullOrEmpty(Road)) locationData.setRoad(Road);
        if (!StringUtil.isStrNullOrEmpty(Section)) locationData.setSection(Section);
        if (!StringUtil.isStrNullOrEmpty(Lane)) locationData.setLane(Lane);
        if (!StringUtil.isStrNullOrEmpty(Alley)) locationData.setAlley(Alley);
        if (!StringUtil.isStrNullOrEmpty(No)) locationData.setNumber(No);
        // Lat and Lng are Double objects, so String.valueOf turns a null coordinate into the text
        // "null" rather than throwing.
        locationData.setLatitude(String.valueOf(Lat));
        locationData.setLongitude(String.valueOf(Lng));

        return locationData;
    }
}
