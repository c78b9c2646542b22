/*
 * Form-posts MDSID and the account, and the answer comes back asynchronously as HttpApiResponse.
 * Like CheckJobStatus, the path has no /api prefix.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetLastJob {
    //查詢未完成訂單
    @FormUrlEncoded
    @POST("/GetLastJob")
    void get(@Field("MDSID") String MDSID,
             @Field("CUSTACCT") String CUSTACCT,
             Callback<HttpApiResponse> cb);
}
