/*
 * Declares a Retrofit client that form-posts the phone number and an integer diffcar to fetch app
 * parameters, answering asynchronously with AppRes.
 */
package dbx.weltavan.Api_Stark;

import dbx.weltavan.Model.AppRes;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetAppParam {
    //取得APP參數
    @FormUrlEncoded
    @POST("/stark/Api/System/GetAppParamNew.aspx")
    void send(@Field("phonenum") String num, @Field("diffcar") int i, Callback<AppRes> response);
}
