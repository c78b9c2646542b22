/*
 * Retrofit service for the member's saved-address list. Query, add and delete all post form fields
 * to the same /api/CM5 path; they differ only in the ACTION string and the fields they carry, so
 * ACTION is what tells them apart on the wire. Each call is asynchronous and returns at once.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * All three methods return void. Retrofit hands the HttpApiResponse or the failure to cb when the
 * request completes, so callers must not expect a result on return.
 */
public interface CM5 {

    //CM5 常用地址: 查詢
    @FormUrlEncoded
    @POST("/api/CM5")
    void query(@Field("ACTION") String action,
               @Field("VER") int ver,
               @Field("CUSTACCT") String CUSTACCT,
               Callback<HttpApiResponse> cb);

    //CM5 常用地址: 新增 (同一 ADDRNO 覆蓋)
    @FormUrlEncoded
    @POST("/api/CM5")
    void add(@Field("ACTION") String action,
             @Field("VER") int ver,
             @Field("CUSTACCT") String CUSTACCT,
             @Field("ADDRNO") String ADDRNO,
             @Field("ADDRCITY") String ADDRCITY,
             @Field("ADDRDIST") String ADDRDIST,
             @Field("ADDRSTREET") String ADDRSTREET,
             @Field("ADDRSEG") String ADDRSEG,
             @Field("ADDRLANE") String ADDRLANE,
             @Field("ADDRALLEY") String ADDRALLEY,
             @Field("ADDRBLK") String ADDRBLK,
             @Field("ADDRMORE") String ADDRMORE,
             @Field("LAT") String LAT,
             @Field("LNG") String LNG,
             Callback<HttpApiResponse> cb);

    //CM5 常用地址: 刪除
    @FormUrlEncoded
    @POST("/api/CM5")
    void delete(@Field("ACTION") String action,
                @Field("VER") int ver,
                @Field("CUSTACCT") String CUSTACCT,
                @Field("ADDRNO") String ADDRNO,
                Callback<HttpApiResponse> cb);
}
