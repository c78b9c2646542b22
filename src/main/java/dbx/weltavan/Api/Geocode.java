package dbx.weltavan.Api;

import dbx.weltavan.Model.GoogleApiResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Google 地址服務
 */
public interface Geocode {

    //地址查詢
    @GET("/json")
    void getAddress(@Query("latlng") String latlng,
                    @Query("language") String language,
                    @Query("sensor")  boolean sensor,
                    Callback<GoogleApiResponse> cb);

    //地址查詢
    @GET("/json")
    void getGeoPoin(@Query("address") String address,
                    @Query("language") String language,
                    @Query("sensor")  boolean sensor,
                    Callback<GoogleApiResponse> cb);

}
