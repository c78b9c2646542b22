/*
 * Only ETA has a setter, so it alone can change after construction. Every other value is fixed by
 * the constructor and read through its getter.
 */
package dbx.weltavan.Options;

/**
 * The car of the current call, as the dispatch reply gives it (job, car number, minutes to arrive,
 * fleet and its pilot code) with the time of the call. Stored as JSON in the preferences; a
 * CarInfo of empty strings means no current car.
 */
public class CarInfo {
    private String JobID;
    private String CarNo;
    private String ETA;
    private String Union;
    private String UnionPilot;
    private String Data;

    /**
     * Arguments map by position (job, car number, ETA, fleet, pilot code, call time); swapping two
     * strings still compiles but mislabels the values.
     */
    public CarInfo(String jobID, String carNo, String ETA, String union, String unionPilot, String data) {
        this.JobID = jobID;
        this.CarNo = carNo;
        this.ETA = ETA;
        this.Union = union;
        this.UnionPilot = unionPilot;
        this.Data = data;
    }

    public String getJobID() { return JobID; }
    public String getCarNo() { return CarNo; }
    public String getETA() { return ETA; }
    public void setETA(String ETA) { this.ETA = ETA; }
    public String getUnion() { return Union; }
    public String getUnionPilot() { return UnionPilot; }
    /** The time of the call. */
    public String getData() { return Data; }
}
