/*
 * Form-posts an integer platform code, an integer ID, the account and the IMEI. The server's reply
 * returns as HttpApiResponse through the callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PushCount {

    //發送推播計數
    @FormUrlEncoded
    @POST("/api/PushCount")
    void send(@Field("platform") int platform,
              @Field("ID") int ID,
              @Field("CUSTACCT") String CUSTACCT,
              @Field("IMEI") String IMEI,
              Callback<HttpApiResponse> cb);
}
