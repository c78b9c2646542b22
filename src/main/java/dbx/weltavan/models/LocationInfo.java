/*
 * Parcelable place entry for address lists, built from a store, a favorite, a GIS result or raw
 * values. Each constructor parses the address with ParseAddressUtil.newParse into levelAddress,
 * blanks slot 0 and rebuilds the display address from the remaining slots. Part getters read fixed
 * slots (1 city through 7 number). The part setters write one slot and reformat, and the Context
 * overloads also re-split the result. writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order.
 */
package dbx.weltavan.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.GISObj;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;
import dbx.weltavan.util.ParseAddressUtil;
import dbx.weltavan.util.StringUtil;

import java.util.Locale;

public class LocationInfo implements Parcelable {
    public static final String TAG = "dbx.weltavan.models.LocationInfo";

    private static final String[] COUNTRY = {"台灣"};
    private static final String[] CITY = {"縣", "市"};
    private static final String[] AREA = {"區", "鄉", "鎮", "市"};
    private static final String[] ROAD = {"路街", "大道街","街路", "街","路","大道"};
    private static final String[] SECTION = {"段"};
    private static final String[] LANE = {"巷"};
    private static final String[] ALLEY = {"弄"};
    private static final String[] NUMBER = {"號"};

    /**
     * Orders the suffix tables in the same index order as levelAddress, so level[i] holds the
     * suffixes for the part that getters read from levelAddress[i], e.g. CITY at 1 and NUMBER at
     * 7.
     */
    private static final String[][] level = {
            COUNTRY, CITY, AREA, ROAD, SECTION, LANE, ALLEY, NUMBER
    };

    /**
     * List category values 0 to 6 stored in type; the store constructor sets NEARBY, the favorite
     * and GIS constructors set FAVOR, and the general constructor takes whatever the caller
     * passes.
     */
    public static final int DEFAULT = 0,
            RECOMMEND = 1,
            FAVOR = 2,
            RECORD = 3,
            NEARBY = 4,
            OTHER = 5,
            NO_DATA = 6;

    /**
     * Name and Memo start as "" but title starts as null, so it stays null unless a constructor or
     * setTitle assigns it.
     */
    private String title,Name = "",Memo = "";
    private int type;
    private String address, placeId,placeName;
    private String[] levelAddress;
    /**
     * Every shown constructor overwrites these -1 starting values, either from its arguments or
     * from the parcel.
     */
    private double lat = -1, lng = -1;
    private Integer favType;
    private SCStoreObj shopInfoObj = null ;
    private Boolean isJSP = false;
    private SrvTypeAreaObj srvTypeAreaObj;

    /**
     * The title is the shop name followed directly by the store name, and the memo is the
     * address_up_memo string resource formatted with that title. A null data throws before
     * anything is set.
     */
    public LocationInfo(Context context, SCStoreObj data) {
        shopInfoObj = data;
        title = data.getShopNa()+ data.getStoreNa();
        Memo = context.getString(R.string.address_up_memo, title);
        type = NEARBY;
        levelAddress = ParseAddressUtil.newParse(context, data.getAddr());
        //Not show country
        levelAddress[0] = "";
        address = ParseAddressUtil.getFormatAdd(levelAddress);
        lat = data.getLat();
        lng = data.getLng();
    }

    /**
     * If parsing and reformatting yield an empty string, the raw address is kept instead, so
     * address is only empty when the input was.
     */
    public LocationInfo(Context context, String title, int type, String address, double lat, double lng) {
        this.title = title;
        this.type = type;
        levelAddress = ParseAddressUtil.newParse(context, address);
        //Not show country
        levelAddress[0] = "";
        this.address = ParseAddressUtil.getFormatAdd(levelAddress);
        if (StringUtil.isStrNullOrEmpty(this.address))
            this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later read. favType and isJSP are never
     * written to the parcel, so after a round trip they keep their initial values, null and false.
     */
    protected LocationInfo(Parcel in) {
        title = in.readString();
        type = in.readInt();
        address = in.readString();
        levelAddress = in.createStringArray();
        lat = in.readDouble();
        lng = in.readDouble();
        Name = in.readString();
        Memo = in.readString();
        placeId = in.readString();
        placeName = in.readString();
        shopInfoObj = (SCStoreObj) in.readSerializable();
        srvTypeAreaObj = (SrvTypeAreaObj) in.readSerializable();
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    /**
     * The delegated call reads obj's geocode before any check runs. Afterwards, with a non-null
     * context, the title becomes the favorite's name or, when that is empty, the order_car_by_fav
     * string resource, and memo and favorite type are copied. A null context leaves the title as
     * "".
     */
    public LocationInfo(Context context, MyFavoriteAddressObj obj) {
        this(context, "", FAVOR, obj.getGISGeocodeObj().getAddress(),
                obj.getGISGeocodeObj().getLat(), obj.getGISGeocodeObj().getLng());
        if (context != null && obj != null) {
            String name = obj.getName();
            this.title = StringUtil.isStrNullOrEmpty(name) ? context.getString(R.string.order_car_by_fav) : name;
            setMemo(obj.getMemo());
            setFavType(obj.getType());
        }
    }

    /**
     * Both title and Name take the GIS name only when context is non-null; otherwise the title
     * stays "" from the delegated call.
     */
    public LocationInfo(Context context, GISObj gisObj) {
        this(context, "", FAVOR, gisObj.getAddress().getAddress(), gisObj.getAddress().getLat(), gisObj.getAddress().getLng());
        if (context != null) {
            title = gisObj.getName();
            Name = gisObj.getName();
        }
    }

    public String getName() {
        return Name;
    }

    public LocationInfo setName(String name) {
        Name = name;
        return this;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Changes slot 1 and rebuilds the display address, but does not re-split it, so the other
     * slots stay as they were.
     */
    public void setCity(String city) {
        levelAddress[1] = city;
        this.address = ParseAddressUtil.getFormatAdd(levelAddress);
    }

    /**
     * After writing slot 1, re-splits the rebuilt address, so every slot is replaced by the
     * parser's new split of the full string.
     */
    public void setCity(Context ctx, String city) {
        levelAddress[1] = city;
        this.address = ParseAddressUtil.getFormatAdd(levelAddress);
        this.levelAddress = ParseAddressUtil.newParse(ctx, address);
    }

    public String getCity() {
        return levelAddress[1];
    }

    public void setArea(String area) {
        levelAddress[2] = area;
        this.address = ParseAddressUtil.getFormatAdd(levelAddress);

    }

    public void setArea(Context ctx, String area) {
        levelAddress[2] = area;
        this.address = ParseAddressUtil.getFormatAdd(levelAddress);
        this.levelAddress = ParseAddressUtil.newParse(ctx, address);
    }

    public String getArea() {
        return levelAddress[2];
    }

    public String getRoad() {
        return levelAddress[3];
    }

    public String getSection() {
        return levelAddress[4];
    }

    public String getLane() {
        return levelAddress[5];
    }

    /**
     * Keeps the text before the first lane suffix, e.g. "12巷" gives "12"; a null slot throws
     * NullPointerException. getAlleyNo and getNumberNo do the same with their own suffixes.
     */
    public String getLaneNo() {
        return levelAddress[5].split(LANE[0])[0];
    }

    public String getAlley() {
        return levelAddress[6];
    }

    public String getAlleyNo() {
        return levelAddress[6].split(ALLEY[0])[0];
    }

    public String getNumber() {
        return levelAddress[7];
    }

    public String getNumberNo() {
        return levelAddress[7].split(NUMBER[0])[0];
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLatToString() {
        // Locale.ENGLISH forces a '.' decimal point whatever the device locale, and the value is
        // rounded to six decimals, e.g. 25.0339639 gives "25.033964".
        return String.format(Locale.ENGLISH,"%.6f",lat);
    }

    public String getLngToString() {
        return String.format(Locale.ENGLISH,"%.6f",lng);
    }
    public String getCityArea() {
        // Joins city and area with no separator; a null slot prints as the text null.
        return String.format("%s%s", levelAddress[1], levelAddress[2]);
    }

    public String getRoadDetail() {
        return String.format("%s%s%s%s%s", levelAddress[3], levelAddress[4], levelAddress[5], levelAddress[6], levelAddress[7]);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getMemo() {
        return Memo;
    }

    /**
     * Replaces only the display string; levelAddress is not re-split, so the part getters still
     * return the earlier parts.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public SCStoreObj getShopInfoObj() {
        return shopInfoObj;
    }

    public void setShopInfoObj(SCStoreObj shopInfoObj) {
        this.shopInfoObj = shopInfoObj;
    }

    public LocationInfo setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public Integer getFavType() {
        return favType;
    }

    public void setFavType(Integer favType) {
        this.favType = favType;
    }

    public Boolean getJSP() {
        return isJSP;
    }

    public void setJSP(Boolean JSP) {
        isJSP = JSP;
    }

    public SrvTypeAreaObj getSrvTypeAreaObj() {
        return srvTypeAreaObj;
    }

    public void setSrvTypeAreaObj(SrvTypeAreaObj srvTypeAreaObj) {
        this.srvTypeAreaObj = srvTypeAreaObj;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeStringArray(levelAddress);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(Name);
        dest.writeString(Memo);
        dest.writeString(placeId);
        dest.writeString(placeName);
        dest.writeSerializable(shopInfoObj);
        dest.writeSerializable(srvTypeAreaObj);
    }
}
