/*
 * Declares a Retrofit client for call records of one phone number: the upload packs every record
 * into a single alldata field, the fetch sends only the number, and both answer with AppRes.
 */
package dbx.weltavan.Api_Stark;

import dbx.weltavan.Model.AppRes;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SyncRecord {
    // 上傳叫車記錄
    @FormUrlEncoded
    @POST("/stark/Api/CallTaxi/UpdCallTaxiRecord.aspx")
    void uploadRecord(@Field("phonenum") String num, @Field("alldata") String data, Callback<AppRes> response);

    // 取回叫車記錄
    @FormUrlEncoded
    @POST("/stark/Api/CallTaxi/GetCallTaxiRecord.aspx")
    void getRecord(@Field("phonenum") String num, Callback<AppRes> response);
}
