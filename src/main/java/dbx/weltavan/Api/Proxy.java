/*
 * Fetches configuration with a version number as a query parameter, and the result is parsed into
 * ConfigResponse on the callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.ConfigResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface Proxy {
    //取得公司分配的Vms Proxy
    @GET("/proxy/config.aspx")
    void getConfig(@Query("ver") int ver,
                 Callback<ConfigResponse> cb);
}
