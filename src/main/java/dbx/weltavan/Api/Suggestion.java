/*
 * Form-posts feedback made up of a car ID, name, phone, email and message text. The server's
 * acknowledgment arrives as HttpApiResponse on the callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Suggestion {
    //寄送使用回應
    @FormUrlEncoded
    @POST("/api/Suggestion")
    void send(@Field("CarID") String CarID,
              @Field("name") String name,
              @Field("phone") String phone,
              @Field("email") String email,
              @Field("context") String context,
              Callback<HttpApiResponse> cb);
}
