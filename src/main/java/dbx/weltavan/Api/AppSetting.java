/*
 * Form-posts a car ID, a platform code and two version strings. The reply arrives parsed into
 * AppSettingResponse through the callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.AppSettingResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AppSetting {

    @FormUrlEncoded
    @POST("/api/AppSetting")
    void send(@Field("CarID") int CarID,
              @Field("platform") int platform,
              @Field("PhoneVer") String PhoneVer,
              @Field("MemberVer") String MemberVer,
              Callback<AppSettingResponse> cb);

}
