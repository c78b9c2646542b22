package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 會員登入
 */
public interface LoginApi {

    //登入
    @FormUrlEncoded
    @POST("/api/Login")
    void Login(@Field("MDSID") String MDSID,
               @Field("VER") int VER,
               @Field("CUSTACCT") String CUSTACCT,
               @Field("CUSTPIN") String CUSTPIN,
               Callback<HttpApiResponse> cb);

}
