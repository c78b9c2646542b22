/*
 * Maps a configuration JSON with upper-case keys onto camel-case fields through SerializedName,
 * six strings readable only through getters.
 */
package dbx.weltavan.api_phone.phone_rep;

import com.google.gson.annotations.SerializedName;

public class ConfigRes {

    @SerializedName("API")
    private String api;
    @SerializedName("MDS")
    private String mds;
    @SerializedName("BONUS_API")
    private String bonusApi;
    /**
     * The key API_CITY lands in apoCity; renaming the field keeps the mapping as long as the
     * annotation stays.
     */
    @SerializedName("API_CITY")
    private String apoCity;
    @SerializedName("MDS_CITY")
    private String mdsCity;
    @SerializedName("DISGW")
    private String disgw;

    public String getApi() {
        return api;
    }

    public String getMds() {
        return mds;
    }

    public String getBonusApi() {
        return bonusApi;
    }

    public String getApoCity() {
        return apoCity;
    }

    public String getMdsCity() {
        return mdsCity;
    }

    public String getDisgw() {
        return disgw;
    }

}
