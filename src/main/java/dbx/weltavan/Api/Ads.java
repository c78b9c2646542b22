/*
 * Callback-style Retrofit interface posting the form field CarID to /api/GetAds; the reply arrives
 * as GetAdsResponse.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.GetAdsResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Ads {

    //廣告橫幅
    @FormUrlEncoded
    @POST("/api/GetAds")
    void getAd(@Field("CarID") String CarID, Callback<GetAdsResponse> cb);
}
