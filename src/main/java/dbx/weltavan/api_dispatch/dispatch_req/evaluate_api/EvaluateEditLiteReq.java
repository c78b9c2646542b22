/*
 * Holds the fields of an evaluation edit: car ID, IVENO, job ID, taken date as a String, an
 * Integer rate, a list of Integer reasons and a note. Every field starts null. Each one is set and
 * read through plain accessors, and nothing is validated, so range and format rules must be
 * enforced by whoever builds or reads the request.
 */
package dbx.weltavan.api_dispatch.dispatch_req.evaluate_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

import java.util.List;

public class EvaluateEditLiteReq extends DispatchBaseReq {

    private String CarID;
    private String IVENO;

    private String TakenDate;
    private String JobID;
    private Integer Rate;
    /**
     * Holds several Integer codes where EvaluateEditReq holds one LabelValue. The setter keeps the
     * caller's list object itself, so later changes to that list show through getReasons.
     */
    private List<Integer> Reasons;
    private String Note;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getIVENO() {
        return IVENO;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is needed to assign the
     * field rather than the parameter to itself.
     */
    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }

    public String getTakenDate() {
        return TakenDate;
    }

    public void setTakenDate(String takenDate) {
        TakenDate = takenDate;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public Integer getRate() {
        return Rate;
    }

    public void setRate(Integer rate) {
        Rate = rate;
    }

    public List<Integer> getReasons() {
        return Reasons;
    }

    public void setReasons(List<Integer> reasons) {
        Reasons = reasons;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
