/*
 * Submits a rating for a car. It form-posts two integer scores, a note, an address, a team ID and
 * a taken-date string, and the HttpApiResponse arrives via the callback. The date is sent in
 * whatever format the caller gives it.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Evaluate {

    //寄送車輛評價
    @FormUrlEncoded
    @POST("/api/Evaluate")
    void send(@Field("CarID") int CarID,
              @Field("address") String address,
              @Field("teamid") String teamid,
              @Field("rate") int rate,
              @Field("rate1") int rate1,
              @Field("note") String note,
              @Field("takenDate") String takenDate,

              Callback<HttpApiResponse> cb);
}
