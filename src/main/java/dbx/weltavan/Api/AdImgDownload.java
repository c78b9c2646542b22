/*
 * Fetches any path from the adapter's endpoint as a raw Retrofit Response, delivered
 * asynchronously through the callback.
 */
package dbx.weltavan.Api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.EncodedPath;
import retrofit.http.GET;

public interface AdImgDownload {
    /**
     * EncodedPath inserts url without escaping, so it may contain slashes.
     */
    @GET("/{url}")
    void getAd(@EncodedPath(value="url") String url, Callback<Response> cb);
}
