/*
 * Form-posts an XML document as a single field and returns the raw Response, leaving parsing to
 * the caller.
 */
package dbx.weltavan.Api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface VMDS_Dispatch {

    /**
     * Retrofit form-encodes the xml string, so angle brackets need no manual escaping.
     */
    @FormUrlEncoded
    @POST("/Dispatch")
    void Dispatch(@Field("xml") String xml ,
             Callback<Response> cb);

}
