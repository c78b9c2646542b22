/*
 * Form-posts a member number to fetch that member's details, which return asynchronously as
 * HttpApiResponse. The path has no /api prefix.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MemberInfo {
    //取得會員詳細資料
    @FormUrlEncoded
    @POST("/MemberInfo")
    void getInfo(@Field("MEMNO") String MEMNO,
                  Callback<HttpApiResponse> cb);
}
