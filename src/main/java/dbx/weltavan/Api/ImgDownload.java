/*
 * Downloads an image by name from a fixed images folder and returns the raw Response body for the
 * caller to decode.
 */
package dbx.weltavan.Api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.EncodedPath;
import retrofit.http.GET;

public interface ImgDownload {
    //下載圖片

    @GET("/stark/images/lead/{url}")
    void getAd(@EncodedPath(value="url") String url, Callback<Response> cb);
}
