/*
 * Same envelope shape as BaseRes, fixed to a JobStatus payload; with getters only, the fields are
 * set by reflection from the rsp, msg, code and ok keys.
 */
package dbx.weltavan.api_phone.phone_rep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dbx.weltavan.models.JobStatus;

public class CheckJobStatusRes {

    @Expose
    @SerializedName("rsp")
    private JobStatus rsp;
    @Expose
    @SerializedName("msg")
    private Object msg;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("ok")
    private Boolean ok;
    public JobStatus getRsp() {
        return rsp;
    }

    public Object getMsg() {
        return msg;
    }

    public Integer getCode() {
        return code;
    }

    public Boolean getOk() {
        return ok;
    }
}
