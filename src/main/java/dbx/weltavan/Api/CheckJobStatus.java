/*
 * Form-posts a job ID and a car number, along with the account and MDSID, to query a booking. The
 * path has no /api prefix, so it sits directly under the endpoint root.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CheckJobStatus {
    //查詢叫車狀態及車輛資訊
    @FormUrlEncoded
    @POST("/CheckJobStatus")
    void check(@Field("MDSID") String MDSID,
               @Field("CUSTACCT") String CUSTACCT,
               @Field("JobID") String JobID,
               @Field("CarNo") String CarNo,
               Callback<HttpApiResponse> cb);
}
