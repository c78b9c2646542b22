/*
 * Holds five string settings behind read-only getters. The class itself never assigns them, so
 * each is null unless populated from outside.
 */
package dbx.weltavan.Model;

public class ConfigResponse {
    private String API;
    private String MDS;
    private String BONUS_API;
    private String API_CITY;
    private String MDS_CITY;

    public String getAPI() {
        return API;
    }

    public String getMDS() {
        return MDS;
    }

    public String getBONUS_API() {
        return BONUS_API;
    }

    public String getAPI_CITY() {
        return API_CITY;
    }

    public String getMDS_CITY() {
        return MDS_CITY;
    }
}
