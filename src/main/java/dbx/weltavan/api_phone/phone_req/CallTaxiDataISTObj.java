/*
 * Holds one record as two ints and twenty-two Strings: identifiers, an order time, an In address
 * group, an Out address group and PayMethodID. Each accessor is a plain get or set with no
 * validation, so the setters can be called in any order, and a field left unset reads back as 0
 * for the ints or null for the Strings. The In and Out groups mirror each other field for field,
 * except that only the In group has a remarks field.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class CallTaxiDataISTObj implements Serializable {

    /**
     * CarID and RecordID are primitive ints, so an unset value reads as 0, and callers cannot tell
     * it apart from a value explicitly set to 0.
     */
    private int CarID;
    private int RecordID;
    private String JobID;
    /**
     * OrderTime is a String; nothing here parses it, so its format is whatever the caller
     * supplied.
     */
    private String OrderTime;
    /**
     * The In address is stored as seven separate parts, InADDRCITY through InADDRBLK, followed by
     * its coordinates and InRemarks; nothing here joins the parts into a single address.
     */
    private String InADDRCITY;
    private String InADDRDIST;
    private String InADDRSTREET;
    private String InADDRSEG;
    private String InADDRLANE;
    private String InADDRALLEY;
    private String InADDRBLK;
    /**
     * Longitude and latitude are Strings, so no numeric parsing or range check happens here; an
     * empty or non-numeric value passes through unchanged to whoever reads it.
     */
    private String InLongitude;
    private String InLatitude;
    private String InRemarks;
    /**
     * The Out group repeats the seven address parts and two coordinates under Out names, but has
     * no counterpart to InRemarks.
     */
    private String OutADDRCITY;
    private String OutADDRDIST;
    private String OutADDRSTREET;
    private String OutADDRSEG;
    private String OutADDRLANE;
    private String OutADDRALLEY;
    private String OutADDRBLK;
    private String OutLongitude;
    private String OutLatitude;
    /**
     * PayMethodID is a String, unlike the int identifiers above; it is stored without any check.
     */
    private String PayMethodID;

    public int getCarID() {
        return CarID;
    }

    /**
     * The setters accept any int, zero and negative values included, and store it without checks.
     */
    public void setCarID(int carID) {
        CarID = carID;
    }

    public int getRecordID() {
        return RecordID;
    }

    public void setRecordID(int recordID) {
        RecordID = recordID;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getInADDRCITY() {
        return InADDRCITY;
    }

    public void setInADDRCITY(String inADDRCITY) {
        InADDRCITY = inADDRCITY;
    }

    public String getInADDRDIST() {
        return InADDRDIST;
    }

    public void setInADDRDIST(String inADDRDIST) {
        InADDRDIST = inADDRDIST;
    }

    public String getInADDRSTREET() {
        return InADDRSTREET;
    }

    public void setInADDRSTREET(String inADDRSTREET) {
        InADDRSTREET = inADDRSTREET;
    }

    public String getInADDRSEG() {
        return InADDRSEG;
    }

    public void setInADDRSEG(String inADDRSEG) {
        InADDRSEG = inADDRSEG;
    }

    public String getInADDRLANE() {
        return InADDRLANE;
    }

    public void setInADDRLANE(String inADDRLANE) {
        InADDRLANE = inADDRLANE;
    }

    public String getInADDRALLEY() {
        return InADDRALLEY;
    }

    public void setInADDRALLEY(String inADDRALLEY) {
        InADDRALLEY = inADDRALLEY;
    }

    public String getInADDRBLK() {
        return InADDRBLK;
    }

    public void setInADDRBLK(String inADDRBLK) {
        InADDRBLK = inADDRBLK;
    }

    public String getInLongitude() {
        return InLongitude;
    }

    public void setInLongitude(String inLongitude) {
        InLongitude = inLongitude;
    }

    public String getInLatitude() {
        return InLatitude;
    }

    public void setInLatitude(String inLatitude) {
        InLatitude = inLatitude;
    }

    public String getInRemarks() {
        return InRemarks;
    }

    public void setInRemarks(String inRemarks) {
        InRemarks = inRemarks;
    }

    public String getOutADDRCITY() {
        return OutADDRCITY;
    }

    public void setOutADDRCITY(String outADDRCITY) {
        OutADDRCITY = outADDRCITY;
    }

    public String getOutADDRDIST() {
        return OutADDRDIST;
    }

    public void setOutADDRDIST(String outADDRDIST) {
        OutADDRDIST = outADDRDIST;
    }

    public String getOutADDRSTREET() {
        return OutADDRSTREET;
    }

    public void setOutADDRSTREET(String outADDRSTREET) {
        OutADDRSTREET = outADDRSTREET;
    }

    public String getOutADDRSEG() {
        return OutADDRSEG;
    }

    public void setOutADDRSEG(String outADDRSEG) {
        OutADDRSEG = outADDRSEG;
    }

    public String getOutADDRLANE() {
        return OutADDRLANE;
    }

    public void setOutADDRLANE(String outADDRLANE) {
        OutADDRLANE = outADDRLANE;
    }

    public String getOutADDRALLEY() {
        return OutADDRALLEY;
    }

    public void setOutADDRALLEY(String outADDRALLEY) {
        OutADDRALLEY = outADDRALLEY;
    }

    public String getOutADDRBLK() {
        return OutADDRBLK;
    }

    public void setOutADDRBLK(String outADDRBLK) {
        OutADDRBLK = outADDRBLK;
    }

    public String getOutLongitude() {
        return OutLongitude;
    }

    public void setOutLongitude(String outLongitude) {
        OutLongitude = outLongitude;
    }

    public String getOutLatitude() {
        return OutLatitude;
    }

    public void setOutLatitude(String outLatitude) {
        OutLatitude = outLatitude;
    }

    public String getPayMethodID() {
        return PayMethodID;
    }

    public void setPayMethodID(String payMethodID) {
        PayMethodID = payMethodID;
    }
}
