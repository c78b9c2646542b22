/*
 * Form-posts MDSID, a version string and the account to request a new verification code. The
 * answer arrives asynchronously as HttpApiResponse.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ReAuthCode {

    //重設簡訊驗證
    @FormUrlEncoded
    @POST("/api/ReAuthCode")
    void getAuthcode(@Field("MDSID") String MDSID,
                     @Field("VER") String VER,
                     @Field("CUSTACCT") String CUSTACCT,
                     Callback<HttpApiResponse> cb);
}
