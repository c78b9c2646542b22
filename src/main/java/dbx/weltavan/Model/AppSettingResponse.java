/*
 * Wraps a reply with a numeric code, an ok flag, a message and an untyped rsp payload, and reads
 * named string values out of that payload. Every value getter calls getResponse, which turns rsp
 * back into JSON text with Gson and parses it as a JSONObject, so the payload is re-serialized on
 * each call. Any failure along the way yields null rather than an exception.
 */
package dbx.weltavan.Model;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSettingResponse {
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
     * Gson writes a null rsp as the text null and an array payload as [...]. Neither parses as a
     * JSONObject, so the caught exception leaves this returning null, and every getter below then
     * returns null too.
     */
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

    public String getMemberVer() {
        String MemberVer = null;
        try {
            JSONObject response = getResponse();
            // getString throws when the key is absent; that is caught and leaves null. A numeric
            // value in the JSON text, such as 3, comes back as the string "3". The getters below
            // follow the same pattern for their own keys.
            if (response != null) MemberVer = response.getString("MemberVer");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MemberVer;
    }

    public String getPhoneVer() {
        String PhoneVer = null;
        try {
            JSONObject response = getResponse();
            if (response != null) PhoneVer = response.getString("PhoneVer");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PhoneVer;
    }

    public String getMemberCode() {
        String MemberCode = null;
        try {
            JSONObject response = getResponse();
            if (response != null) MemberCode = response.getString("MemberCode");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MemberCode;
    }

    public String getPhoneCode() {
        String PhoneCode = null;
        try {
            JSONObject response = getResponse();
            if (response != null) PhoneCode = response.getString("PhoneCode");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PhoneCode;
    }

    public String getMember() {
        String Member = null;
        try {
            JSONObject response = getResponse();
            if (response != null) Member = response.getString("Member");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Member;
    }

    public String getPhone() {
        String Phone = null;
        try {
            JSONObject response = getResponse();
            if (response != null) Phone = response.getString("Phone");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Phone;
    }
}
