/*
 * Bundles one evaluation edit with a single Integer LabelValue, where EvaluateEditLiteReq has a
 * list of reasons. All fields are boxed or String and start null. The accessors store and return
 * values as given, with no defaults and no checks.
 */
package dbx.weltavan.api_dispatch.dispatch_req.evaluate_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class EvaluateEditReq extends DispatchBaseReq {

    private String CarID;  //車編
    private String IVENO;
    private String JobID;
    /**
     * Kept as a String, so its date format is whatever the caller supplies; nothing here parses or
     * checks it.
     */
    private String TakenDate;   //取車時間
    /**
     * Boxed, so null means no rate was set; no range is enforced here.
     */
    private Integer Rate; //評價
    private Integer LabelValue; //短評
    private String Note;  //備註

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
     * The parameter has the same name as the field, so this. is needed to assign the field.
     */
    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getTakenDate() {
        return TakenDate;
    }

    public void setTakenDate(String takenDate) {
        TakenDate = takenDate;
    }

    public Integer getRate() {
        return Rate;
    }

    public void setRate(Integer rate) {
        Rate = rate;
    }

    public Integer getLabelValue() {
        return LabelValue;
    }

    public void setLabelValue(Integer labelValue) {
        LabelValue = labelValue;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
