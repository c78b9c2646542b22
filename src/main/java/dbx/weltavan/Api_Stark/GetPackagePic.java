/*
 * Declares a Retrofit client that form-posts phone number, type and diffcar strings to the menu
 * package-picture endpoint, parsing the reply into GetStyleResponse.
 */
package dbx.weltavan.Api_Stark;

import dbx.weltavan.Model.GetStyleResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetPackagePic {
    @FormUrlEncoded
    @POST("/stark/Api/MenuPic/GetPackagePic.aspx")
    void getStyle(@Field("phonenum") String num, @Field("type") String type, @Field("diffcar") String diffcar, Callback<GetStyleResponse> response);

}
