/*
 * Mutable carrier for one car order. It holds pickup and drop-off addresses with optional geocode
 * results, booking time, memo, tip, payment type, car count, quotation state, contact details, and
 * several payment or partner info objects. It does no checking or computing: every setter stores
 * the given reference as is and every getter returns it. Several fields start with ready objects
 * or preset numbers, so a new instance already has usable defaults.
 */
package dbx.weltavan.models;

import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.LinePayInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.PowerInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes;
import dbx.weltavan.util.EnumUtil;

/**
 * 一個單純的Call car Data 物件
 * 用來進行Call car 相關資訊傳遞
 */
public class CallCarObj {

    /**
     * 上車位置
     */
    private AddressObj formLocationInfo;
    /**
     * 到達地點
     */
    private AddressObj toLocationInfo;

    //extend for dispatch
    private GISGeocodeObj formLocationInfoGis;
    private GISGeocodeObj toLocationInfoGis;
    private PowerInfoObj PowerInfo;

    //optional info
    private String bookingTime;
    private String memo;
    /**
     * The tip defaults to 0, and setTip accepts any int, negatives included.
     */
    private int tip = 0;
    /**
     * Pre-created so getSpecOrdRes returns an object on a fresh instance, though setSpecOrdRes can
     * still replace it with null.
     */
    private SpecOrdRes specOrdRes = new SpecOrdRes();
    /**
     * Null until setCheckCarType is called; no default constant is chosen.
     */
    private EnumUtil.CheckProfCarType checkCarType; //有無公務車選項
    /**
     * A primitive int, so it reads 0 until setPayType is called.
     */
    private int payType;    //付款方式

    private boolean isCheckTicket = false;

    //call car amount
    private int carAmount = 1;

    //航空城資訊
    private AirportInfoObj airportInfo = new AirportInfoObj();

    //代理下單資訊
    private AgentInfoObj agentInfoObj = new AgentInfoObj();

    //LINE PAY
    private LinePayInfoObj linePayInfoObj;

    //HappyGo
    private HappyGoInfoObj HappyGoInfoObj;

    //UUPON
    private UUPONInfoObj UUPONInfo;

    //CtbcBank
    private CtbcBankInfoObj CtbcBankInfo;

    /**
     * The contact fields all start null.
     */
    private String name;
    private String phone;
    private String mail;
    private String sex;

    /**
     * Null until setQID is called, and read back through getQID; the accessors use upper-case
     * names.
     */
    private String qid = null;

    /**
     * Starts at -1, and because it is an Integer, setQuotation can also set it to null.
     */
    private Integer quotation = -1;

    /**
     * False until setIsQuotation(true) is called, and read back with getIsQuotation.
     */
    private boolean isForQuotation = false;

    public String getQID() {
        return qid;
    }

    public void setQID(String qid) {
        this.qid = qid;
    }

    public void setQuotation(Integer i) {
        this.quotation = i;
    }

    public Integer getQuotation() {
        return this.quotation;
    }

    public void setIsQuotation(boolean b) {
        this.isForQuotation = b;
    }

    public boolean getIsQuotation() {
        return this.isForQuotation;
    }


    public void setPowerInfo(PowerInfoObj PowerInfo) {
        this.PowerInfo = PowerInfo;
    }

    public PowerInfoObj getPowerInfo() {
        return this.PowerInfo;
    }

    /**
     * Every default comes from the field initializers, for example carAmount 1 and tip 0.
     */
    public CallCarObj() {
        super();
    }


    public EnumUtil.CheckProfCarType getCheckCarType() {
        return checkCarType;
    }

    public void setCheckCarType(EnumUtil.CheckProfCarType checkCarType) {
        this.checkCarType = checkCarType;
    }

    /**
     * Returns the same AddressObj that was set, not a copy, so changes made through it show up
     * here. That AddressObj caches its built address string.
     */
    public AddressObj getFormLocationInfo() {
        return formLocationInfo;
    }

    public void setFormLocationInfo(AddressObj formLocationInfo){
        this.formLocationInfo = formLocationInfo;
    }

    public AddressObj getToLocationInfo() {
        return toLocationInfo;
    }

    public void setToLocationInfo(AddressObj toLocationInfo) {
        this.toLocationInfo = toLocationInfo;
    }


    public GISGeocodeObj getFormLocationInfoGis() {
        return formLocationInfoGis;
    }

    public void setFormLocationInfoGis(GISGeocodeObj formLocationInfoGis) {
        this.formLocationInfoGis = formLocationInfoGis;
    }

    public GISGeocodeObj getToLocationInfoGis() {
        return toLocationInfoGis;
    }

    public void setToLocationInfoGis(GISGeocodeObj toLocationInfoGis) {
        this.toLocationInfoGis = toLocationInfoGis;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public SpecOrdRes getSpecOrdRes() {
        return specOrdRes;
    }

    public void setSpecOrdRes(SpecOrdRes specOrdRes) {
        this.specOrdRes = specOrdRes;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int pay) {
        this.payType = pay;
    }

    public boolean isCheckTicket() {
        return isCheckTicket;
    }

    public void setCheckTicket(boolean isCheckTicket) {
        this.isCheckTicket = isCheckTicket;
    }

    public int getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(int carAmount) {
        this.carAmount = carAmount;
    }

    /**
     * Not null on a fresh instance because of the initializer, but setAirportInfo accepts null.
     */
    public AirportInfoObj getAirportInfo() {
        return airportInfo;
    }

    public void setAirportInfo(AirportInfoObj airportInfo) {
        this.airportInfo = airportInfo;
    }

    public AgentInfoObj getAgentInfoObj() {
        return agentInfoObj;
    }

    public void setAgentInfoObj(AgentInfoObj agentInfoObj) {
        this.agentInfoObj = agentInfoObj;
    }

    /**
     * The LINE Pay, HappyGo, UUPON and CtbcBank objects have no initializer and are null until
     * set.
     */
    public LinePayInfoObj getLinePayInfoObj() {
        return linePayInfoObj;
    }

    public void setLinePayInfoObj(LinePayInfoObj linePayInfoObj) {
        this.linePayInfoObj = linePayInfoObj;
    }

    public HappyGoInfoObj getHappyGoInfoObj() {
        return HappyGoInfoObj;
    }

    /**
     * The field has the same name as its type, HappyGoInfoObj, and the assignment here is to the
     * field.
     */
    public void setHappyGoInfoObj(HappyGoInfoObj happyGoInfoObj) {
        HappyGoInfoObj = happyGoInfoObj;
    }

    public UUPONInfoObj getUUPONInfo() {
        return UUPONInfo;
    }

    public void setUUPONInfo(UUPONInfoObj UUPONInfo) {
        this.UUPONInfo = UUPONInfo;
    }

    public CtbcBankInfoObj getCtbcBankInfo() {
        return CtbcBankInfo;
    }

    public void setCtbcBankInfo(CtbcBankInfoObj ctbcBankInfo) {
        CtbcBankInfo = ctbcBankInfo;
    }

    public String getName() {return name;}
    public void setName(String name) {
        this.name = name;
    }

    public String getPhone () {
        return phone;
    }
    public void setPhone (String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }
    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
}
