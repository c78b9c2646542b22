/*
 * Holds the fields of a fare-estimate request as a serializable bean: customer details, pickup and
 * drop-off given three ways (AddressObj, GISGeocodeObj and raw latitude and longitude), pricing
 * values and a set of nested info objects, each behind a getter and setter pair with no checks.
 * Several numeric fields are boxed (Integer or Double), while their accessors take and return
 * primitives. Those fields start null, so reading one before its setter has run throws
 * NullPointerException during unboxing. The nested OrderCompType enum converts between integer
 * codes and constants in both directions.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.ConcurObj;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.LinePayInfoObj;
import dbx.weltavan.api_dispatch.SpecIVEObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CallerInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.models.AddressObj;

import java.io.Serializable;

/**
 * 預估車資
 */
public class OrderCompRes implements Serializable {

    /**
     * Boxed but read and written only through the int accessors below, so it is null on a new
     * object and must be set before getJobSvc is called.
     */
    private Integer JobSvc;
    private String CustPhone;
    private String CustName;
    private String CustTitle;
    private String SvcType;
    /**
     * Primitive with a start value of 1, so unlike the boxed numbers around it this can never be
     * null, and getAmount works on a fresh object.
     */
    private int Amount = 1;
    private String BookTime;
    private AddressObj Address;
    private String Memo;
    /**
     * PaidType, NormalFee, Fee, Discount and SrvType are boxed Integers like JobSvc, and Rate is a
     * boxed Double, yet each is read through a primitive getter; all start null.
     */
    private Integer PaidType;
    private SpecOrdRes SpecOrder;
    /**
     * CarType is the one boxed Integer here whose getter and setter keep the Integer type, so it
     * can be read safely while still null.
     */
    private Integer CarType;
    private String SoSweetRemind;
    private Double Rate;
    private Integer Fee;
    private Integer Discount;
    private AirportInfoObj AirportInfo;
    private AgentInfoObj AgentInfo;
    private CouponTokenObj CouponToken;
    private Integer NormalFee;
    private Integer SrvType;
    private String MailAddress;
    private String Sex;
    /**
     * Pickup point as separate latitude, longitude and premises fields; nothing in this class
     * keeps them consistent with Address or From, so each must be filled on its own.
     */
    private Double OnLat;
    private Double OnLng;
    private String OnPremises;
    private Double OffLat;
    private Double OffLng;
    private String OffPremises;
    /**
     * From and To hold geocoded endpoints alongside Address and TargetAddr; the class stores all
     * four independently and never derives one from another.
     */
    private GISGeocodeObj From;
    private GISGeocodeObj To;
    private AddressObj TargetAddr;
    private LinePayInfoObj LinePayInfo;
    private HappyGoInfoObj HappyGoInfo;
    private UUPONInfoObj UUPONInfo;
    private CtbcBankInfoObj CtbcBankInfo;
    private CallerInfoObj Caller;
    private ConcurObj Concur;
    private SpecIVEObj SpecDispatch;
    private String ActionType;
    private String QID;
    /**
     * PowerInfoObj resolves from this package, unlike the other nested object types, which are
     * imported.
     */
    private PowerInfoObj PowerInfo;

    public void setPowerInfo(PowerInfoObj powerInfo) {
        PowerInfo = powerInfo;
    }

    public PowerInfoObj getPowerInfo() {
        return PowerInfo;
    }

    public String getQID() {
        return QID;
    }

    public void setQID(String QID) {
        this.QID = QID;
    }

    /**
     * Unboxes JobSvc to int: with the field still null, as on a new object, this throws
     * NullPointerException rather than returning 0.
     */
    public int getJobSvc() {
        return JobSvc;
    }

    /**
     * The int parameter is autoboxed, so once set the field cannot be returned to null through
     * this class.
     */
    public void setJobSvc(int jobSvc) {
        JobSvc = jobSvc;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getCustPhone() {
        return CustPhone;
    }

    public void setCustPhone(String custPhone) {
        CustPhone = custPhone;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getCustTitle() {
        return CustTitle;
    }

    public void setCustTitle(String custTitle) {
        CustTitle = custTitle;
    }

    public String getSvcType() {
        return SvcType;
    }

    public void setSvcType(String svcType) {
        SvcType = svcType;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getBookTime() {
        return BookTime;
    }

    public void setBookTime(String bookTime) {
        BookTime = bookTime;
    }

    public AddressObj getAddress() {
        return Address;
    }

    public void setAddress(AddressObj address) {
        Address = address;
    }

    public AddressObj getTargetAddr() {
        return TargetAddr;
    }

    public void setTargetAddr(AddressObj targetAddr) {
        TargetAddr = targetAddr;
    }

    public GISGeocodeObj getFrom() {
        return From;
    }

    public void setFrom(GISGeocodeObj from) {
        From = from;
    }

    public GISGeocodeObj getTo() {
        return To;
    }

    public void setTo(GISGeocodeObj to) {
        To = to;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    /**
     * Same unboxing rule as getJobSvc: it throws NullPointerException until setPaidType has run.
     */
    public int getPaidType() {
        return PaidType;
    }

    public void setPaidType(int paidType) {
        PaidType = paidType;
    }

    public SpecOrdRes getSpecOrder() {
        return SpecOrder;
    }

    public void setSpecOrder(SpecOrdRes specOrder) {
        SpecOrder = specOrder;
    }

    public CouponTokenObj getCouponToken() {
        return CouponToken;
    }

    public void setCouponToken(CouponTokenObj couponToken) {
        CouponToken = couponToken;
    }

    /**
     * Unboxes NormalFee, so it throws while the field is still null.
     */
    public int getNormalFee() {
        return NormalFee;
    }

    public void setNormalFee(int normalFee) {
        NormalFee = normalFee;
    }

    public ConcurObj getConcur() {
        return Concur;
    }

    public void setConcur(ConcurObj concur) {
        Concur = concur;
    }

    public SpecIVEObj getSpecDispatch() {
        return SpecDispatch;
    }

    public void setSpecDispatch(SpecIVEObj specDispatch) {
        SpecDispatch = specDispatch;
    }

    public LinePayInfoObj getLinePayInfo() {
        return LinePayInfo;
    }

    public void setLinePayInfo(LinePayInfoObj linePayInfo) {
        LinePayInfo = linePayInfo;
    }

    public HappyGoInfoObj getHappyGoInfo() {
        return HappyGoInfo;
    }

    public void setHappyGoInfo(HappyGoInfoObj happyGoInfo) {
        HappyGoInfo = happyGoInfo;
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

    /**
     * Returns the Integer as stored, so an unset car type comes back as null instead of throwing.
     */
    public Integer getCarType() {
        return CarType;
    }

    public void setCarType(Integer carType) {
        CarType = carType;
    }

    public String getSoSweetRemind() {
        return SoSweetRemind;
    }

    public void setSoSweetRemind(String soSweetRemind) {
        SoSweetRemind = soSweetRemind;
    }

    /**
     * Unboxes Rate to double; a null Rate throws NullPointerException rather than yielding 0.0.
     */
    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    /**
     * Unboxes Fee, so it must be set first.
     */
    public int getFee() {
        return Fee;
    }

    public void setFee(int fee) {
        Fee = fee;
    }

    /**
     * Unboxes Discount, so it must be set first.
     */
    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public AirportInfoObj getAirportInfo() {
        return AirportInfo;
    }

    public void setAirportInfo(AirportInfoObj airportInfo) {
        AirportInfo = airportInfo;
    }

    public AgentInfoObj getAgentInfo() {
        return AgentInfo;
    }

    public void setAgentInfo(AgentInfoObj agentInfo) {
        AgentInfo = agentInfo;
    }

    /**
     * Unboxes SrvType, so it must be set first.
     */
    public int getSrvType() {
        return SrvType;
    }

    public void setSrvType(int srvType) {
        SrvType = srvType;
    }

    public String getMailAddress() {
        return MailAddress;
    }

    public void setMailAddress(String mailAddress) {
        MailAddress = mailAddress;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public Double getOnLat() {
        return OnLat;
    }

    public void setOnLat(Double onLat) {
        OnLat = onLat;
    }

    public Double getOnLng() {
        return OnLng;
    }

    public void setOnLng(Double onLng) {
        OnLng = onLng;
    }

    public String getOnPremises() {
        return OnPremises;
    }

    public void setOnPremises(String onPremises) {
        OnPremises = onPremises;
    }

    public Double getOffLat() {
        return OffLat;
    }

    public void setOffLat(Double offLat) {
        OffLat = offLat;
    }

    public Double getOffLng() {
        return OffLng;
    }

    public void setOffLng(Double offLng) {
        OffLng = offLng;
    }

    public String getOffPremises() {
        return OffPremises;
    }

    public void setOffPremises(String offPremises) {
        OffPremises = offPremises;
    }

    public CallerInfoObj getCaller() {
        return Caller;
    }

    public void setCaller(CallerInfoObj caller) {
        Caller = caller;
    }

    /**
     * Pairs each constant with a fixed integer code; the codes are 0 to 4 and 101, leaving 5 to
     * 100 unassigned.
     */
    public enum OrderCompType {

        TAIWAN_TAXI(0),
        EX(1),
        AGENT(2),
        AIRPORT(3),
        CITY_TAXI(4),
        HELP(101);

        /**
         * Set only by the constructor; it is not final, but no method here changes it.
         */
        private int value;

        OrderCompType(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup from code to constant by an explicit switch, not by scanning values():
         * valueOf(3) gives AIRPORT and valueOf(5) gives null, so callers must handle null for any
         * code outside the six listed. A new constant needs its own case here too. This overloads
         * the built-in valueOf(String), which still resolves by constant name.
         */
        public static OrderCompType valueOf(int value) {
            switch (value) {
                case 0:
                    return TAIWAN_TAXI;
                case 1:
                    return EX;
                case 2:
                    return AGENT;
                case 3:
                    return AIRPORT;
                case 4:
                    return CITY_TAXI;
                case 101:
                    return HELP;
                default:
                    return null;
            }
        }

        /**
         * Returns the code passed to the constructor, the inverse of valueOf(int): for every
         * constant x, valueOf(x.getValue()) returns x.
         */
        public int getValue() {
            return value;
        }
    }

}
