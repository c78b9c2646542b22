/*
 * Reports an address back to the server, keyed by MDSID and the account. It uses the same
 * structured address and coordinate fields as GetSpecialAddress, and the answer comes as
 * HttpApiResponse.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ReturnAddress {
    //乘客上下車回拋
    @FormUrlEncoded
    @POST("/ReturnAddress")
    void Return(@Field("MDSID") String MDSID,
                    @Field("CUSTACCT") String CUSTACCT ,
                    @Field("ADDRCITY") String ADDRCITY ,
                    @Field("ADDRDIST") String ADDRDIST,
                    @Field("ADDRSTREET") String ADDRSTREET,
                    @Field("ADDRSEG") String ADDRSEG,
                    @Field("ADDRLANE") String ADDRLANE,
                    @Field("ADDRALLEY") String ADDRALLEY,
                    @Field("ADDRBLK") String ADDRBLK,
                    @Field("Longitude") String Longitude,
                    @Field("Latitude") String Latitude,

                    Callback<HttpApiResponse> cb);
}
