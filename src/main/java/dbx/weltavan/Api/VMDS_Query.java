/*
 * Form-posts an XML query document as one field and returns the raw Response unparsed.
 */
package dbx.weltavan.Api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface VMDS_Query {

    /**
     * The xml value is form-encoded by Retrofit before it is sent.
     */
    @FormUrlEncoded
    @POST("/Query")
    void Query(@Field("xml") String xml ,
             Callback<Response> cb);

}
