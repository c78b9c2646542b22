/*
 * Holds nine values, String identifiers and text, two ints and a boxed Float, exchanged through
 * plain getters and setters with no validation.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class EvaluateObj implements Serializable {
    /**
     * CarID is a String here, unlike the int CarID in CallTaxiDataISTObj and CallTaxiDataDelObj.
     */
    private String CarID;
    private String address;
    private String teamid;
    /**
     * rate and ratel are primitive ints, so unset values read as 0, and nothing here limits their
     * range; any int, negatives included, is stored as given.
     */
    private int rate;
    private int ratel;
    private String note;
    /**
     * takenDate is a String; nothing here parses it or checks its format.
     */
    private String takenDate;
    private String JobID;
    /**
     * LabelValue is a boxed Float and is null until set; unboxing it into a float, as in float v =
     * getLabelValue(), then throws NullPointerException.
     */
    private Float LabelValue;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRatel() {
        return ratel;
    }

    public void setRatel(int ratel) {
        this.ratel = ratel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTakenDate() {
        return takenDate;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public Float getLabelValue() {
        return LabelValue;
    }

    public void setLabelValue(Float labelValue) {
        LabelValue = labelValue;
    }
}
