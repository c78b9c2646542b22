/*
 * Holds one partner shop: vendor id, coordinates, short and full names, address, a promotion
 * message, website and two logo URLs, shop type, geocode data, an info button's text and URL, an
 * LBS site URL and three promotion flags. It only stores values, with getters that return fields
 * and setters that assign them. LocationViewItem can hold one, and convertToLocationInfo then
 * builds its LocationInfo from it.
 */
package dbx.weltavan.models;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

import java.io.Serializable;

public class SCStoreObj implements Serializable {
    /**
     * Starts at -1 rather than 0, so a vendor id that was never set can be told apart from a real
     * id of 0.
     */
    private int CSID = -1;    //廠商代號
    /**
     * Lat and Lng default to 0.0, so an unset position reads as a real point at 0,0; the class
     * does not track whether they were set.
     */
    private double Lat;                                       //緯度
    private double Lng;                                       //經度

    //基本資料
    private String ShopNa = "";                               //商家簡稱
    /**
     * The string fields start empty rather than null.
     */
    private String StoreNa = "";                              //商家名稱
    private String Addr = "";                                 //地址
    private String PMMsg = "";                                //推薦訊息內容
    private String WebSite = "";                              //官網網址
    private String Logo1Url = "";                             //LOGO圖檔網址(S圖)
    private String Logo2Url = "";                             //LOGO圖檔網址(M圖)
    /**
     * ShopType is an int that defaults to 0; no codes are defined here.
     */
    private int ShopType;
    /**
     * Java serialization writes this field as well, so serializing an SCStoreObj succeeds only if
     * AddrGisInfo is null or its class is Serializable.
     */
    private GISGeocodeObj AddrGisInfo;
    private String InfoBtnText = "";
    private String InfoBtnUrl = "";
    /**
     * The promotion flags are plain booleans, so they read as false until set.
     */
    private boolean HasPromote = false;
    private String LBSSiteUrl = "";
    private boolean OnPromAct1 = false;
    private boolean OnPromAct2 = false;

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getShopNa() {
        return ShopNa;
    }

    public void setShopNa(String shopNa) {
        ShopNa = shopNa;
    }

    public String getStoreNa() {
        return StoreNa;
    }

    public void setStoreNa(String storeNa) {
        StoreNa = storeNa;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getPMMsg() {
        return PMMsg;
    }

    public void setPMMsg(String PMMsg) {
        this.PMMsg = PMMsg;
    }

    public String getLogo1Url() {
        return Logo1Url;
    }

    public void setLogo1Url(String logo1Url) {
        Logo1Url = logo1Url;
    }

    public String getLogo2Url() {
        return Logo2Url;
    }

    public void setLogo2Url(String logo2Url) {
        Logo2Url = logo2Url;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public int getCSID() {
        return CSID;
    }

    public void setCSID(int CSID) {
        this.CSID = CSID;
    }

    public boolean isHasPromote() {
        return HasPromote;
    }

    public void setHasPromote(boolean hasPromote) {
        HasPromote = hasPromote;
    }

    public String getInfoBtnText() {
        return InfoBtnText;
    }

    public void setInfoBtnText(String infoBtnText) {
        InfoBtnText = infoBtnText;
    }

    public String getInfoBtnUrl() {
        return InfoBtnUrl;
    }

    public void setInfoBtnUrl(String infoBtnUrl) {
        InfoBtnUrl = infoBtnUrl;
    }

    public String getLBSSiteUrl() {
        return LBSSiteUrl;
    }

    public void setLBSSiteUrl(String LBSSiteUrl) {
        this.LBSSiteUrl = LBSSiteUrl;
    }

    public boolean getOnPromAct1() {
        return OnPromAct1;
    }

    public void setOnPromAct1(boolean onPromAct1) {
        OnPromAct1 = onPromAct1;
    }

    public boolean getOnPromAct2() {
        return OnPromAct2;
    }

    public void setOnPromAct2(boolean onPromAct2) {
        OnPromAct2 = onPromAct2;
    }

    /**
     * Returns the stored geocode object itself, or null if it was never set.
     */
    public GISGeocodeObj getAddrGisInfo() {
        return AddrGisInfo;
    }

    public void setAddrGisInfo(GISGeocodeObj addrGisInfo) {
        AddrGisInfo = addrGisInfo;
    }
}
