/*
 * Declares a Retrofit client that form-posts the phone number, phone OS and an integer diffcar for
 * the version check, answering asynchronously with AppRes.
 */
package dbx.weltavan.Api_Stark;

import dbx.weltavan.Model.AppRes;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetVersion {
    // 檢查最新版本
    @FormUrlEncoded
    @POST("/stark/Api/Version/GetVersion.aspx")
    void send(@Field("phonenum") String num, @Field("phoneos") String os, @Field("diffcar") int id, Callback<AppRes> response);
}
