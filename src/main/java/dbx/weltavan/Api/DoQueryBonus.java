/*
 * Form-posts an account and hands back the raw Response, so the caller must read and parse the
 * body itself.
 */
package dbx.weltavan.Api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface DoQueryBonus {
    @FormUrlEncoded
    @POST("/doQUERY_BONUS.do")
    //取得抵扣金
    void get(@Field("CUSTACCT") String CUSTACCT,
             Callback<Response> cb);
}
