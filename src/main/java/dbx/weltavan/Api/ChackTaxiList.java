/*
 * Form-posts a single DEBUG field to a fixed script path. The reply comes back parsed as
 * HttpApiResponse through the callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ChackTaxiList {

    @FormUrlEncoded
    @POST("/API/PHONE/doCheckRepeat.aspx")
    void query(@Field("DEBUG") String DEBUG,

               Callback<HttpApiResponse> cb);
}
