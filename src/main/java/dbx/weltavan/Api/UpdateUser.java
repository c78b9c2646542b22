/*
 * Posts the registration-style profile and address fields, plus a second PIN, to the UpdateUser
 * endpoint in one form POST. The call, named register, returns HttpApiResponse asynchronously.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UpdateUser {

    //會員資料更新
    @FormUrlEncoded
    @POST("/api/UpdateUser")
    void register(@Field("MDSID") String MDSID,
                  @Field("VER") String VER,
                  @Field("CUSTACCT") String CUSTACCT,
                  @Field("CUSTPIN") String CUSTPIN,
                  @Field("NEWCUSTPIN") String NEWCUSTPIN,
                  @Field("CUSTNAME") String CUSTNAME,
                  @Field("SEX") String SEX,
                  @Field("EMAIL") String EMAIL,
                  @Field("BIRTHDAY") String BIRTHDAY,
                  @Field("ADDRZIP") String ADDRZIP,
                  @Field("ADDRCITY") String ADDRCITY,
                  @Field("ADDRDIST") String ADDRDIST,
                  @Field("ADDRSTREET") String ADDRSTREET,
                  @Field("ADDRSEG") String ADDRSEG,
                  @Field("ADDRLANE") String ADDRLANE,
                  @Field("ADDRALLEY") String ADDRALLEY,
                  @Field("ADDRBLK") String ADDRBLK,
                  @Field("Job") String Job,
                  @Field("JobType") String JobType,
                  @Field("Marriage") String Marriage,
                  @Field("Education") String Education,
                  @Field("Salary") String Salary,
                  @Field("WishInfo") String WishInfo,
                  Callback<HttpApiResponse> cb);
}
