/*
 * Describes one marker to draw on a map: its coordinates, a numeric type code, a name and
 * secondary label, two icon strings, and optionally a pickup-store record or a saved-address
 * record. The nested enum maps the codes 1, 2 and 3 to named constants. The object itself stores
 * the raw Integer, so callers convert it with the enum's valueOf(int) when they need a constant.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.models.SCStoreObj;

import java.io.Serializable;

public class GISMapMarkObj implements Serializable {
    public enum MarkType {
        COMMON(1), STORE(2), FAVORITE(3);

        private int value;

        MarkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the implicit valueOf(String). Any code other than 1, 2 or 3 yields null rather
         * than throwing, so the result of a call such as valueOf(7) must be null-checked before
         * use.
         */
        public static MarkType valueOf(int code) {
            switch (code) {
                case 1 : return COMMON;
                case 2 : return STORE;
                case 3 : return FAVORITE;
                default: return null;
            }
        }
    }

    //<editor-fold desc="#座標資訊">
    /**
     * 座標資訊
     */
    private GISGeocodeObj Geocode;

    public GISGeocodeObj getGeocode() {
        return Geocode;
    }

    public void setGeocode(GISGeocodeObj geocode) {
        Geocode = geocode;
    }
    //</editor-fold>

    //<editor-fold desc="#圖標類型">
    /**
     * 圖標類型
     */
    private Integer MarkType;

    /**
     * The field has the same name as the nested enum, and in an expression a field obscures a
     * type. Code inside this class must therefore write GISMapMarkObj.MarkType.valueOf(...) to
     * reach the enum. Passing a null value from this getter into valueOf(int) throws on unboxing.
     */
    public Integer getMarkType() {
        return MarkType;
    }

    public void setMarkType(Integer markType) {
        MarkType = markType;
    }
    //</editor-fold>

    //<editor-fold desc="#圖標名稱">
    /**
     * 圖標名稱
     */
    private String MarkName;

    public String getMarkName() {
        return MarkName;
    }

    public void setMarkName(String markName) {
        MarkName = markName;
    }
    //</editor-fold>

    //<editor-fold desc="#圖標補充說明">
    /**
     * 圖標補充說明
     */
    private String SubName;

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }
    //</editor-fold>

    //<editor-fold desc="#地圖圖標">
    /**
     * 地圖圖標
     */
    private String MapIcon;

    public String getMapIcon() {
        return MapIcon;
    }

    public void setMapIcon(String mapIcon) {
        MapIcon = mapIcon;
    }
    //</editor-fold>

    //<editor-fold desc="#橫幅圖標">
    /**
     * 橫幅圖標
     */
    private String BannerIcon;

    public String getBannerIcon() {
        return BannerIcon;
    }

    public void setBannerIcon(String bannerIcon) {
        BannerIcon = bannerIcon;
    }
    //</editor-fold>

    //<editor-fold desc="#可預約登車點資訊">
    /**
     * 可預約登車點資訊
     */
    private SCStoreObj SCStoreInfo;

    /**
     * Nothing in this class ties SCStoreInfo or FavAddrInfo to the type code, so both, one or
     * neither may be set whatever MarkType holds.
     */
    public SCStoreObj getSCStoreInfo() {
        return SCStoreInfo;
    }

    public void setSCStoreInfo(SCStoreObj SCStoreInfo) {
        this.SCStoreInfo = SCStoreInfo;
    }
    //</editor-fold>

    //<editor-fold desc="#常用地址資訊">
    /**
     * 常用地址資訊
     */
    private MyFavoriteAddressObj FavAddrInfo;

    public MyFavoriteAddressObj getFavAddrInfo() {
        return FavAddrInfo;
    }

    public void setFavAddrInfo(MyFavoriteAddressObj favAddrInfo) {
        FavAddrInfo = favAddrInfo;
    }
    //</editor-fold>
}
