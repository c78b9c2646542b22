/*
 * Holds one place for a location list, either as an attached SCStoreObj shop or as a separate
 * name, type, address and coordinate set. It also carries a memo, place id, image and web-view
 * URLs and area data. convertToLocationInfo builds a LocationInfo, using the shop form whenever a
 * shop is attached. In both forms only the memo, place id and JSP flag are copied onto the result;
 * image URL, web-view URL, isGoogleImage and srvTypeAreaObj stay on this object.
 */
package dbx.weltavan.models;

import android.content.Context;

import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;

public class LocationViewItem {
    private SCStoreObj mShopInfo;

    private String mMemo = "";
    private int mType;
    private String mName = "";
    private String mAddress = "";
    private double mLat, mLng;
    /**
     * Unlike the string fields above, mPlaceId has no initializer and stays null until setPlaceId
     * runs, so convertToLocationInfo can pass null on.
     */
    private String mPlaceId;
    private String mImgUrl = "";
    private String mWebViewUrl = "";
    /**
     * Boxed Boolean: the constructor sets false, but setJSP accepts null, which getJSP and
     * convertToLocationInfo then hand on unchanged.
     */
    private Boolean isJSP;
    public boolean isGoogleImage;
    private SrvTypeAreaObj srvTypeAreaObj;

    public LocationViewItem() {
        mShopInfo = null;
        isJSP = false;
        isGoogleImage = false;
    }


    public SCStoreObj getShopInfo() {
        return mShopInfo;
    }

    public void setShopInfo(SCStoreObj shopInfo) {
        mShopInfo = shopInfo;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    public void setWebViewUrl(String url) {
        mWebViewUrl = url;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public double getLat() {
        return mLat;
    }
    public void setLat(double mLat) {
        this.mLat = mLat;
    }

    public double getLng() {
        return mLng;
    }
    public void setLng(double mLng) {
        this.mLng = mLng;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public void setPlaceId(String mPlaceId) {
        this.mPlaceId = mPlaceId;
    }

    public String getMemo() {
        return mMemo;
    }

    public void setMemo(String mMemo) {
        this.mMemo = mMemo;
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

    public LocationInfo convertToLocationInfo(Context context) {
        LocationInfo locationInfo;

        // A non-null shop wins, and the name, type, address, lat and lng set on this item are then
        // ignored.
        if (mShopInfo != null) {
            locationInfo = new LocationInfo(context, mShopInfo);
        }
        else {
            locationInfo = new LocationInfo(context, mName, mType, mAddress, mLat, mLng);
        }
        locationInfo.setMemo(mMemo);
        locationInfo.setPlaceId(mPlaceId);
        locationInfo.setJSP(isJSP);
        return locationInfo;
    }
}
