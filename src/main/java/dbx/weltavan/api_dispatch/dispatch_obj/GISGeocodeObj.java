/*
 * Holds one geocoded address with its coordinates, provider code and key, accuracy, ID and a
 * special-case flag. It also splits the address text into a leading region part and the remaining
 * road part. getRoadDetail drops a three-character prefix and then cuts through the first district
 * marker it finds, and getRoadTitle returns exactly what getRoadDetail cut away.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class GISGeocodeObj implements Serializable {
    private String Address;      //地址
    private String City;         //縣市
    /**
     * Boxed, so an unknown coordinate is null, not 0.0.
     */
    private Double Lat;	         //緯度
    private Double Lng;	         //經度
    private String Memo;	     //備註
    private Integer Provider;	 //地址提供商代碼(0=中華電信，1=google)
    private String ProviderKey; //地址提供商Key
    private Double Accuracy;	 //地址正確性(0~1)
    private String AddrId;	     //地址識別碼
    private Integer Flag; //特殊地址處理旗標 0=正常地址、1=ETag （中華電信）, 2=文華號誌站（中華電信)

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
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

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public Integer getProvider() {
        return Provider;
    }

    public void setProvider(Integer provider) {
        Provider = provider;
    }

    public String getProviderKey() {
        return ProviderKey;
    }

    public void setProviderKey(String providerKey) {
        ProviderKey = providerKey;
    }

    public Double getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(Double accuracy) {
        Accuracy = accuracy;
    }

    public String getAddrId() {
        return AddrId;
    }

    public void setAddrId(String addrId) {
        AddrId = addrId;
    }

    public Integer getFlag() {
        return Flag;
    }

    public void setFlag(Integer flag) {
        Flag = flag;
    }

    public String getRoadDetail() {
        String rst = "";
        String sub = getAddress();
        // An address of three characters or fewer comes back whole, so getRoadTitle then gives an
        // empty string; a null address throws NullPointerException here.
        if (sub.length() > 3) {
            // Drops the first three characters before the search, e.g. "臺北市大安區忠孝東路" becomes
            // "大安區忠孝東路".
            sub = sub.substring(3);
            // Only the first four remaining characters are searched, and 區 wins over 市, 鎮 and 鄉
            // when several appear; indexOf then lands inside that window, so the example yields
            // "忠孝東路".
            if (sub.substring(0, Math.min(4, sub.length())).contains("區")) {
                rst = sub.substring(sub.indexOf("區") + 1);
            } else if (sub.substring(0, Math.min(4, sub.length())).contains("市")) {
                rst = sub.substring(sub.indexOf("市") + 1);
            } else if (sub.substring(0, Math.min(4, sub.length())).contains("鎮")) {
                rst = sub.substring(sub.indexOf("鎮") + 1);
            } else if (sub.substring(0, Math.min(4, sub.length())).contains("鄉")) {
                rst = sub.substring(sub.indexOf("鄉") + 1);
            } else {
                // With no marker found, only one more character is dropped, e.g. "ABCDEFG" gives
                // "EFG".
                rst = sub.substring(1);
            }
        } else {
            rst = sub;
        }

        return rst;
    }

    public String getRoadTitle() {
        // Takes a prefix as long as the part getRoadDetail removed; since the detail is always a
        // suffix, title plus detail rebuild the address, and the example gives "臺北市大安區".
        return getAddress().substring(0,getAddress().length()-getRoadDetail().length());
    }
}
