/*
 * Generic response envelope holding a typed payload rsp plus code, msg and ok, with getters only,
 * so values are set by reflection such as Gson deserialization or by subclasses through the
 * protected fields.
 */
package dbx.weltavan.api_phone.phone_rep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * T is erased at runtime, so Gson needs the full parameterized type, for example from a TypeToken,
 * to build rsp as T.
 */
public class BaseRes<T> {

    @Expose
    @SerializedName("rsp")
    protected T rsp;
    @Expose
    @SerializedName("code")
    protected Integer code;
    @Expose
    @SerializedName("msg")
    protected String msg;
    @Expose
    @SerializedName("ok")
    protected Boolean ok;
    public T getRsp() {
        return rsp;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getCode() {
        return code;
    }

    public Boolean getOk() {
        return ok;
    }

}
