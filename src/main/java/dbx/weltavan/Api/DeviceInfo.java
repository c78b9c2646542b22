/*
 * Form-posts device details: car ID, IMEI, an integer platform code, OS and app versions, phone, a
 * token and an enable flag. The outcome arrives as HttpApiResponse on the callback. Every value
 * except platform is sent as a string, so the caller turns enable into text itself.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface DeviceInfo {

    //發送裝置資訊
    @FormUrlEncoded
    @POST("/api/DeviceInfo")
    void send(@Field("CarID") String CarID,
              @Field("imei") String imei,
              @Field("platform") int platform,
              @Field("osversion") String osversion,
              @Field("appversion") String appversion,
              @Field("phone") String phone,
              @Field("token") String token,
              @Field("enable") String enable,
              Callback<HttpApiResponse> cb);
}
