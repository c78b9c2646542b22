/*
 * Holds CCT, Status, exception, a private msg and a CreditCard list CI; every field except msg is
 * also public, so callers can read and write them without the accessors.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.CreditCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditCardRes implements Serializable {

    public Integer CCT;
    public String Status;
    public String exception;
    private String msg;
    /**
     * Starts as an empty ArrayList, so getCI returns an empty list rather than null on a fresh
     * object until setCI(null) or a mapper writes null.
     */
    public List<CreditCard> CI= new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CreditCard> getCI() {
        return CI;
    }

    public void setCI(List<CreditCard> CI) {
        this.CI = CI;
    }

    public Integer getCCT() {
        return CCT;
    }

    public void setCCT(Integer CCT) {
        this.CCT = CCT;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }


}
