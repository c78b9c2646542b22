/*
 * A plain GET with no parameters; the result comes back parsed as HttpApiResponse via the
 * callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.HttpApiResponse;

import retrofit.Callback;
import retrofit.http.GET;

public interface GetTicketToken {

    //取得驗證碼
    @GET("/API/PHONE/getTICKET_TOKEN.aspx")
    void get(Callback<HttpApiResponse> cb);

}
