/*
 * Form-posts MDSID, a version string, the registration type, the account and the code for
 * verification. The HttpApiResponse reply arrives asynchronously. VER goes as a String here, while
 * LoginApi sends it as an int.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CheckAuth {

    //帳號授權驗證
    @FormUrlEncoded
    @POST("/api/CheckAuth")
    void check(@Field("MDSID") String MDSID,
               @Field("VER") String VER,
               @Field("REG_TYPE") String REG_TYPE,
               @Field("CUSTACCT") String CUSTACCT,
               @Field("REG_CODE") String REG_CODE,
               Callback<HttpApiResponse> cb);
}
