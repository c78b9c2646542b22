/*
 * Reads a list of ads from a reply whose rsp payload is a JSON array of objects. Each list getter
 * re-parses rsp through getResponse and collects one field per element into a fresh list.
 */
package dbx.weltavan.Model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GetAdsResponse {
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
     * A null rsp, written as null, or an object payload fails to parse as an array. This then
     * returns null, and the loops below yield an empty list.
     */
    public JSONArray getResponse() {
        JSONArray jsonArray = null;
        Gson gson = new Gson();
        try {
            jsonArray = new JSONArray(gson.toJson(rsp));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public List<String> getImageUrl() {
        List<String> imgurl = new ArrayList<>();
        try {
            JSONArray imageArray = getResponse();
            // An element missing the key throws and ends the loop, keeping only earlier entries.
            // With three elements where the second lacks image, the list has one entry, so the
            // image and link lists can differ in length.
            for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
                imgurl.add(imageArray.getJSONObject(i).getString("image"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imgurl;
    }

    public List<String> getLinkeUrl() {
        List<String> linkurl = new ArrayList<>();
        try {
            JSONArray imageArray = getResponse();
            for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
                linkurl.add(imageArray.getJSONObject(i).getString("link"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return linkurl;
    }
}
