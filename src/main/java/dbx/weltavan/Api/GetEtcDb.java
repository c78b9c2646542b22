/*
 * Retrofit call sending an empty POST to /api/GetEtcDb; the reply comes back through the callback.
 */
package dbx.weltavan.Api;

import dbx.weltavan.Model.GetETCResponnse;

import retrofit.Callback;
import retrofit.http.POST;

public interface GetEtcDb {

    //國道計費資料庫版本與下載位址 (VER, URL)
    @POST("/api/GetEtcDb")
    void getdb(Callback<GetETCResponnse> cb);
}
