/*
 * Serializable BaseRep response that keeps the Google geocoding reply as unparsed JSON text in one
 * string field.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class GoogleGeocodingRep extends BaseRep implements Serializable {

    private String GoogleJson;

    public String getGoogleJson() {
        return GoogleJson;
    }

    public void setGoogleJson(String googleJson) {
        GoogleJson = googleJson;
    }
}
