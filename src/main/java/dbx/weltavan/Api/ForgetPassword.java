/*
 * Form-posts only the account name to the password endpoint and delivers the HttpApiResponse to
 * the callback asynchronously.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ForgetPassword {
    //寄送重設密碼簡訊
    @FormUrlEncoded
    @POST("/api/ForgetPw")
    void getPassword(@Field("account") String account,
               Callback<HttpApiResponse> cb);
}
