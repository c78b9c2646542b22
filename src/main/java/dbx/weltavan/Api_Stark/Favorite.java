/*
 * Declares a Retrofit client that form-posts a phone number to read, or a phone number plus one
 * alldata string to replace, the favourites, each answered asynchronously with AppRes.
 */
package dbx.weltavan.Api_Stark;

import dbx.weltavan.Model.AppRes;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Favorite {
    // 取得我的最愛
    @FormUrlEncoded
    @POST("/stark/Api/Favorite/GetFavorite.aspx")
    void get(@Field("phonenum") String num, Callback<AppRes> response);

    // 上傳我的最愛
    @FormUrlEncoded
    @POST("/stark/Api/Favorite/UpdFavorite.aspx")
    void updata(@Field("phonenum") String num, @Field("alldata") String data, Callback<AppRes> response);
}
