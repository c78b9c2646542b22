/*
 * Holds eight string fields, status, EVNID, UpdateTime, ShareLocate, JobID, CarNo, exception and
 * msg, exposed only through getters, so values arrive by reflection such as JSON mapping.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class GetLastJobRes extends PhoneNewBaseRes implements Serializable
{
    private String status;
    private String EVNID;
    private String UpdateTime;
    private String ShareLocate;
    private String JobID;
    private String CarNo;
    private String exception;
    private String msg;

    /**
     * Overrides the inherited getMsg, so even through a PhoneNewBaseRes reference callers get this
     * class's own msg field.
     */
    @Override
    public String getMsg() {
        return msg;
    }

    public String getException() {
        return exception;
    }

    public String getStatus() {
        return status;
    }

    public String getEVNID() {
        return EVNID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getShareLocate() {
        return ShareLocate;
    }

    public String getJobID() {
        return JobID;
    }

    public String getCarNo() {
        return CarNo;
    }
}
