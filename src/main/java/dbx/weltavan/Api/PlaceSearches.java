/*
 * Runs a keyword place search around a location within an integer radius. The API key, language
 * and sensor flag also go as query parameters, and the result is parsed into GoogleApiResponse.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.GoogleApiResponse;

import retrofit.Callback;
import retrofit.http.EncodedQuery;
import retrofit.http.GET;

public interface PlaceSearches {

    /**
     * EncodedQuery values are not escaped, so keyword and location must already be URL-encoded.
     */
    @GET("/json")
    void get(@EncodedQuery("key") String key,
                       @EncodedQuery("radius") int radius,
                       @EncodedQuery("language") String language,
                       @EncodedQuery("sensor")  boolean sensor,
                       @EncodedQuery("location") String location,
                       @EncodedQuery("keyword") String keyword,
                       Callback<GoogleApiResponse> cb);
}
