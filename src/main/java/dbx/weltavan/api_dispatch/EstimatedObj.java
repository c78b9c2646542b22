package dbx.weltavan.api_dispatch;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 評估回覆物件
 */
public class EstimatedObj extends BaseRep implements Serializable {
    /**報價id*/
    private QuotationObj Quotation;
    /**圖資資訊*/
    private String GoogleJson;
    /** 是否與APP展示報價一致 */
    private Boolean IsAdditional;
    /**上車地點(參考)*/
    private String StartAddr;
    /**到達地點(參考)*/
    private String EndAddr;
    /**上車地點經度*/
    private double StartX;
    /**上車地點緯度*/
    private double StartY;
    /**到達地點經度*/
    private double EndX;
    /**到達地點緯度*/
    private double EndY;
    /**里程(單位:M)*/
    private int Distance;
    /**時間(單位:S)*/
    private int Duration;
    /**車資估算A*/
    private Integer FareA;
    /**車資估算B*/
    private Integer FareB;
    /**車資(依據政府調價比例)*/
    private double Rate;
    /**車種*/
    private int CarType;
    /**路線*/
    private ArrayList<LatLngObj> Routes;
    /**中油費用(走高速)*/
    private Integer HD006A;
    /**過路費(走高速)*/
    private Integer HD006B;

    private Boolean IsBabyTeam;

    /**
     * For Java serialization of this object to succeed, QuotationObj and LatLngObj must be
     * Serializable too.
     */
    public void setQuotation (QuotationObj v){
        Quotation = v;
    }

    public QuotationObj getQuotation() {
        return Quotation;
    }
    /**
     * -1 is the value returned when no quotation is attached; check for it before showing or
     * adding up the fare.
     */
    public Integer getFareForQuotation() {
        if(Quotation!=null)
            return Quotation.getFare();
        else
            return -1;
    }
    /**
     * Null when no quotation is attached.
     */
    public String getQID(){
        if(Quotation!=null){
            return Quotation.getQID();
        }else{
            return null;
        }

    }

    /**
     * 圖資資訊。
     * (參數{\"OptType\":0})
     * @return The GoogleJson
     */
    public String getGoogleJson() {
        return GoogleJson;
    }

    /**
     * 圖資資訊。
     * (參數{\"OptType\":0})
     */
    public void setGoogleJson(String GoogleJson) {
        this.GoogleJson = GoogleJson;
    }

    /**
     * 0與APP展示報價一致
     * 1已自動調整報價
     * @return The IsAdditional
     */
    public Boolean getAdditional() {
        // Stored as a Boolean, so this is null until set even though the notes above list 0 and 1.
        return IsAdditional;
    }

    /**
     * 0與APP展示報價一致
     * 1已自動調整報價
     * @param IsAdditional The IsAdditional
     */
    public void setAdditional(Boolean IsAdditional) {
        this.IsAdditional = IsAdditional;
    }

    /**
     * 上車地點(參考)
     * ToDo:不一定能用，需要判斷回傳狀態與地址長短
     * @return The StartAddr
     */
    public String getStartAddr() {
        return StartAddr;
    }

    /**
     * 上車地點(參考)
     * ToDo:不一定能用，需要判斷回傳狀態與地址長短
     * @param StartAddr The StartAddr
     */
    public void setStartAddr(String StartAddr) {
        this.StartAddr = StartAddr;
    }

    /**
     * 到達地點(參考)
     * ToDo:不一定能用，需要判斷回傳狀態與地址長短
     * @return The EndAddr
     */
    public String getEndAddr() {
        return EndAddr;
    }

    /**
     * 到達地點(參考)
     * ToDo:不一定能用，需要判斷回傳狀態與地址長短
     * @param EndAddr The EndAddr
     */
    public void setEndAddr(String EndAddr) {
        this.EndAddr = EndAddr;
    }

    /**
     * 上車地點經度
     * @return The StartX
     */
    public double getStartX() {
        // X is longitude and Y latitude, the reverse of the usual lat,lng pair; swapping them
        // misplaces the point.
        return StartX;
    }

    /**
     * 上車地點經度
     * @param StartX The StartX
     */
    public void setStartX(double StartX) {
        this.StartX = StartX;
    }

    /**
     * 上車地點緯度
     * @return The StartY
     */
    public double getStartY() {
        return StartY;
    }

    /**
     * 上車地點緯度
     * @param StartY The StartY
     */
    public void setStartY(double StartY) {
        this.StartY = StartY;
    }

    /**
     * 到達地點經度
     * @return The EndX
     */
    public double getEndX() {
        return EndX;
    }

    /**
     * 到達地點經度
     * @param EndX The EndX
     */
    public void setEndX(double EndX) {
        this.EndX = EndX;
    }

    /**
     * 到達地點緯度
     * @return The EndY
     */
    public double getEndY() {
        return EndY;
    }

    /**
     * 到達地點緯度
     * @param EndY The EndY
     */
    public void setEndY(double EndY) {
        this.EndY = EndY;
    }

    /**
     * 里程(單位:M)
     * @return The Distance
     */
    public int getDistance() {
        // Metres, e.g. 12500 is 12.5 km.
        return Distance;
    }

    /**
     * 里程(單位:M)
     * @param Distance The Distance
     */
    public void setDistance(int Distance) {
        this.Distance = Distance;
    }

    /**
     * 時間(單位:S)
     * @return The Duration
     */
    public int getDuration() {
        // Seconds, e.g. 900 is 15 minutes.
        return Duration;
    }

    /**
     * 時間(單位:S)
     * @param Duration The Duration
     */
    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    /**
     * 車資估算A
     * @return The FareA
     */
    public int getFareA() {
        // The Integer field is unboxed to int here, so FareA must hold a value before this is
        // called; the same holds for getFareB.
        return FareA;
    }

    /**
     * 車資估算A
     * @param FareA The FareA
     */
    public void setFareA(int FareA) {
        this.FareA = FareA;
    }

    /**
     * 車資估算B
     * @return The FareB
     */
    public int getFareB() {
        return FareB;
    }

    /**
     * 車資估算B
     * @param FareB The FareB
     */
    public void setFareB(int FareB) {
        this.FareB = FareB;
    }

    /**
     * 車資(依據政府調價比例)
     * @return The Rate
     */
    public double getRate() {
        return Rate;
    }

    /**
     * 車資(依據政府調價比例)
     * @param Rate The Rate
     */
    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    /**
     * 車種
     * @return The CarType
     */
    public int getCarType() {
        return CarType;
    }

    /**
     * 車種
     * @param CarType The CarType
     */
    public void setCarType(int CarType) {
        this.CarType = CarType;
    }

    /**
     * 路線
     * @return The Routes
     */
    public ArrayList<LatLngObj> getRoutes() {
        // Returns the stored list itself, so changes by the caller show up in this object; it is
        // null until set.
        return Routes;
    }

    /**
     * 路線
     * @param Routes The Routes
     */
    public void setRoutes(ArrayList<LatLngObj> Routes) {
        this.Routes = Routes;
    }

    /**
     * 中油費用(走高速)
     * @return The HD006A
     */
    public Integer getHD006A() {
        return HD006A;
    }

    public void setHD006A(Integer HD006A) {
        this.HD006A = HD006A;
    }

    /**
     * 過路費(走高速)
     * @return The HD006B
     */
    public Integer getHD006B() {
        return HD006B;
    }

    public void setHD006B(Integer HD006B) {
        this.HD006B = HD006B;
    }

    /**
     * @return The IsBabyTeam
     */
    public Boolean getBabyTeam() {
        // Null until set; check before unboxing.
        return this.IsBabyTeam;
    }

    public void setBabyTeam(Boolean babyTeam) {
        IsBabyTeam = babyTeam;
    }
}
