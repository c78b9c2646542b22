/*
 * Serializable address record that splits an address into seven parts, from city down to number,
 * plus coordinates kept as strings, a name, remarks, a finish time and an isAd flag.
 * locationInfoToData merges non-empty parts from a LocationInfo, and copyData overwrites every
 * field from another LocationData. convertAddrStrToData joins the parts and re-splits them with
 * ParseAddressUtil. equals compares every field by exact string match.
 */
package dbx.weltavan.models;

import android.content.Context;

import dbx.weltavan.util.ParseAddressUtil;
import dbx.weltavan.util.StringUtil;

import java.io.Serializable;

public class LocationData implements Serializable {
    /**
     * Each string field starts as "" rather than null; equals calls equals on this object's fields
     * directly, so a null passed to a setter makes equals throw NullPointerException when this
     * object is the receiver.
     */
    private String City = "";
    private String Area = "";
    private String Road = "";
    private String Section = "";
    private String Lane = "";
    private String Alley = "";
    private String Number = "";
    private String Longitude = "";
    private String Latitude = "";

    private String AddressName = ""; // Address
    private String Remarks = "";//memo
    private String FinishTime =""; // 下車時間
    /**
     * Boxed Boolean: isAd() unboxes it, so passing null to isAd(Boolean) makes the getter throw
     * NullPointerException.
     */
    private Boolean isAd = false;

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

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getAddressName() {
        return AddressName;
    }

    public void setAddressName(String addressName) {
        AddressName = addressName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAddressToString() {
        // The seven parts are joined with no separators, so empty parts simply vanish; with City
        // "A市", Area "B區" and the rest empty, the result is "A市B區".
        return String.format("%s%s%s%s%s%s%s", City, Area, Road, Section, Lane, Alley, Number);
    }

    public String getRoadDetail() {
        // Same join as getAddressToString, without City and Area.
        return String.format("%s%s%s%s%s", Road, Section, Lane, Alley, Number);
    }

    public String getFinishTime() {
        return FinishTime;
    }

    /**
     * Unlike most setters here, it returns this so it can be chained.
     */
    public LocationData setFinishTime(String finishTime) {
        FinishTime = finishTime;
        return this;
    }
    /**
     * true : Don't show address detail <br>
     * false :  show address detail
     *
     * @param isAd
     */
    public void isAd(Boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isAd() {
        return isAd;
    }

    /**
     * Merges rather than replaces: each text field is overwritten only when the LocationInfo value
     * is neither null nor empty, so existing parts survive gaps. The LocationInfo title becomes
     * AddressName and its memo becomes Remarks. FinishTime and isAd are untouched. A null info
     * leaves this object unchanged and returns null instead of this.
     */
    public LocationData locationInfoToData(LocationInfo info) {

        if (info != null) {
            if (!StringUtil.isStrNullOrEmpty(info.getCity()))
                City = info.getCity();
            if (!StringUtil.isStrNullOrEmpty(info.getArea()))
                Area = info.getArea();
            if (!StringUtil.isStrNullOrEmpty(info.getRoad()))
                Road = info.getRoad();
            if (!StringUtil.isStrNullOrEmpty(info.getSection()))
                Section = info.getSection();
            if (!StringUtil.isStrNullOrEmpty(info.getLane()))
                Lane = info.getLane();
            if (!StringUtil.isStrNullOrEmpty(info.getAlley()))
                Alley = info.getAlley();
            if (!StringUtil.isStrNullOrEmpty(info.getNumber()))
                Number = info.getNumber();
            if (!StringUtil.isStrNullOrEmpty(info.getTitle()))
                AddressName = info.getTitle();
            if (!StringUtil.isStrNullOrEmpty(info.getMemo()))
                Remarks = info.getMemo();
            // String.valueOf on a double never yields an empty string, so both coordinates are
            // always copied; a latitude of 25.03 becomes "25.03".
            String str = String.valueOf(info.getLat());
            if (!StringUtil.isStrNullOrEmpty(str))
                Latitude = String.valueOf(str);
            str = String.valueOf(info.getLng());
            if (!StringUtil.isStrNullOrEmpty(str))
                Longitude = String.valueOf(str);
            return this;
        } else {
            return null;
        }
    }

    /**
     * Re-splits the joined address string through ParseAddressUtil.newParse and keeps slots 1 to 7
     * in city-to-number order. Slot 0 is dropped, and the returned array must have at least eight
     * entries or this throws ArrayIndexOutOfBoundsException. Coordinates, name and remarks are not
     * touched.
     */
    public void convertAddrStrToData(Context context) {
        String[] strs = ParseAddressUtil.newParse(context, getAddressToString());
        City = strs[1];
        Area = strs[2];
        Road = strs[3];
        Section = strs[4];
        Lane = strs[5];
        Alley = strs[6];
        Number = strs[7];
    }

    /**
     * Overwrites all 13 fields, empty ones included, so this object becomes field-for-field equal
     * to data; a null data throws NullPointerException.
     */
    public void copyData(LocationData data) {
        City = data.City;
        Area = data.Area;
        Road = data.Road;
        Section = data.Section;
        Lane = data.Lane;
        Alley = data.Alley;
        Number = data.Number;
        Longitude = data.Longitude;
        Latitude = data.Latitude;
        AddressName = data.AddressName;
        Remarks = data.Remarks;
        FinishTime = data.FinishTime;
        isAd = data.isAd;
    }

    /**
     * Compares all 13 fields with case-sensitive String.equals and Boolean.equals, stopping at the
     * first difference; even the same place with different remarks or finish time counts as
     * unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LocationData))
            return false;
        LocationData data = (LocationData) object;
        if (!City.equals(data.City))
            return false;
        if (!Area.equals(data.Area))
            return false;
        if (!Road.equals(data.Road))
            return false;
        if (!Section.equals(data.Section))
            return false;
        if (!Lane.equals(data.Lane))
            return false;
        if (!Alley.equals(data.Alley))
            return false;
        if (!Number.equals(data.Number))
            return false;
        if (!Longitude.equals(data.Longitude))
            return false;
        if (!Latitude.equals(data.Latitude))
            return false;
        if (!AddressName.equals(data.AddressName))
            return false;
        if (!Remarks.equals(data.Remarks))
            return false;
        if (!FinishTime.equals(data.FinishTime))
            return false;
        if (!isAd.equals(data.isAd))
            return false;
        return true;
    }
}
