/*
 * Declares four Retrofit form posts that log usage events on the server: main-menu function use,
 * call-button use, call outcomes, and the phone, OS and app versions. Every call sends the phone
 * number and a phonetime string and answers asynchronously through an AppRes callback.
 */
package dbx.weltavan.Api_Stark;

import dbx.weltavan.Model.AppRes;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Tracking {

    // 主選單功能順序記錄
    @FormUrlEncoded
    @POST("/stark/Api/Tracking/InsTMainMenuFun.aspx")
    void InsTMainMenuFun(
            @Field("phonenum") String phone,
            @Field("funsn") String funsn,
            @Field("diffcar") String diffcar,
            @Field("phonetime") String phonetime,
            Callback<AppRes> response);

    // 叫車按鈕使用時機記錄
    @FormUrlEncoded
    @POST("/stark/Api/Tracking/InsTCallTaxiFun.aspx")
    void InsTCallTaxiFun(
            @Field("phonenum") String phone,
            @Field("funsn") String funsn,
            @Field("diffcar") String diffcar,
            @Field("phonetime") String phonetime,
            Callback<AppRes> response);

    // 叫車紀錄
    @FormUrlEncoded
    @POST("/stark/Api/Tracking/InsTCallTaxiLog.aspx")
    void InsTCallTaxiLog(
            @Field("phonenum") String phone,
            @Field("funsn") String funsn,
            @Field("result") String result,
            @Field("phonetime") String phonetime,
            @Field("sysrestime") String sysrestime,
            @Field("calladdress") String address,
            Callback<AppRes> response);

    // APP版本記錄
    @FormUrlEncoded
    @POST("/stark/Api/Tracking/InsTAppVersion.aspx")
    void InsTAppVersion(
            @Field("phonenum") String phone,
            @Field("phonetype") String phonetype,
            @Field("ostype") String ostype,
            @Field("appversion") String appversion,
            @Field("osversion") String osversion,
            @Field("diffcar") String diffcar,
            @Field("phonetime") String phonetime,
            Callback<AppRes> response);
}
