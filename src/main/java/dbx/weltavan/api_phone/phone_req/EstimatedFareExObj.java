/*
 * Holds an On address and an Off address, each split into seven String parts, plus an OnTime
 * string and an int CarType. The constructor sets all fifteen String fields to an empty string, so
 * every String getter returns non-null on a fresh instance, while CarType keeps the int default of
 * 0. The setters store values without checks, so passing null later brings null back for that
 * field.
 */
package dbx.weltavan.api_phone.phone_req;

public class EstimatedFareExObj {

    /**
     * Unlike EstimatedFareObj, which keeps each address as one String, each address part here has
     * its own field.
     */
    private String OnCity;
    private String OnDistrcit;
    private String OnRoad;
    private String OnSection;
    private String OnLane;
    private String OnAlley;
    private String OnNo;

    private String OffCity ;
    private String OffDistrcit;
    private String OffRoad;
    private String OffSection;
    private String OffLane;
    private String OffAlley;
    private String OffNo;

    private String OnTime ;

    /**
     * CarType is a primitive that the constructor leaves alone, so an unset value reads as 0, and
     * callers cannot tell it from an explicit 0.
     */
    private int CarType;

    /**
     * The constructor lists every String field by hand; a String field added later without a
     * matching line here would start as null while the others start empty.
     */
    public EstimatedFareExObj(){
        this.OnCity = "";
        this.OffCity = "";
        this.OnDistrcit = "";
        this.OffDistrcit = "";
        this.OnRoad = "";
        this.OffRoad = "";
        this.OnSection = "";
        this.OffSection = "";
        this.OnLane = "";
        this.OffLane = "";
        this.OnAlley = "";
        this.OffAlley = "";
        this.OnNo = "";
        this.OffNo = "";
        this.OnTime = "";
    }

    public String getOnCity() {
        return OnCity;
    }

    public void setOnCity(String onCity) {
        OnCity = onCity;
    }

    public String getOnDistrcit() {
        return OnDistrcit;
    }

    public void setOnDistrcit(String onDistrcit) {
        OnDistrcit = onDistrcit;
    }

    public String getOnRoad() {
        return OnRoad;
    }

    public void setOnRoad(String onRoad) {
        OnRoad = onRoad;
    }

    public String getOnSection() {
        return OnSection;
    }

    public void setOnSection(String onSection) {
        OnSection = onSection;
    }

    public String getOnLane() {
        return OnLane;
    }

    public void setOnLane(String onLane) {
        OnLane = onLane;
    }

    public String getOnAlley() {
        return OnAlley;
    }

    public void setOnAlley(String onAlley) {
        OnAlley = onAlley;
    }

    public String getOnNo() {
        return OnNo;
    }

    public void setOnNo(String onNo) {
        OnNo = onNo;
    }

    public String getOnTime() {
        return OnTime;
    }

    public void setOnTime(String onTime) {
        OnTime = onTime;
    }

    public String getOffCity() {
        return OffCity;
    }

    public void setOffCity(String offCity) {
        OffCity = offCity;
    }

    public String getOffDistrcit() {
        return OffDistrcit;
    }

    public void setOffDistrcit(String offDistrcit) {
        OffDistrcit = offDistrcit;
    }

    public String getOffRoad() {
        return OffRoad;
    }

    public void setOffRoad(String offRoad) {
        OffRoad = offRoad;
    }

    public String getOffSection() {
        return OffSection;
    }

    public void setOffSection(String offSection) {
        OffSection = offSection;
    }

    public String getOffLane() {
        return OffLane;
    }

    public void setOffLane(String offLane) {
        OffLane = offLane;
    }

    public String getOffAlley() {
        return OffAlley;
    }

    public void setOffAlley(String offAlley) {
        OffAlley = offAlley;
    }

    public String getOffNo() {
        return OffNo;
    }

    public void setOffNo(String offNo) {
        OffNo = offNo;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }
}
