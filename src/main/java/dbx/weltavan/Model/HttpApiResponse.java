/*
 * Holds a reply's code, ok flag, message and untyped rsp payload. The payload is offered either as
 * raw JSON text from getRsp or parsed into a JSONObject by getResponse.
 */
package dbx.weltavan.Model;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpApiResponse {
    private int code;
    private boolean ok;
    private String msg;
    private Object rsp;

    public int getCode() {
        return code;
    }

    public boolean getStatus() {
        return ok;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * A null rsp comes back as the text null; getResponse returns null for that case and for array
     * payloads.
     */
    public String getRsp() {
        Gson gson = new Gson();
        return gson.toJson(rsp);
    }

    public JSONObject getResponse() {
        JSONObject jsonObject = null;
        Gson gson = new Gson();
        try {
            jsonObject = new JSONObject(gson.toJson(rsp));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
