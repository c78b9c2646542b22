/*
 * Serializable record of one vehicle job, combining order and job identifiers, booking and trip
 * state, driver and car data, pickup and drop-off positions and addresses, payment, coupon and
 * partner info blocks, and geocoding results. Almost every member is a plain accessor, so the
 * object is filled field by field through setters and nothing is derived. Identity goes by JobId
 * alone: equals and hashCode both use it, so instances with the same JobId count as one entry in
 * hash sets and as one map key. equals also accepts an OrderExInfoObj and matches it through that
 * object's getJobID.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.DynamicExtObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.JobQuotationObj;
import dbx.weltavan.api_dispatch.dispatch_obj.PreQuotaJobObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes;
import dbx.weltavan.api_phone.phone_req.PaymentStatusObj;
import dbx.weltavan.models.AddressObj;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VehicleRes implements Serializable {
    private String OrderId;
    private String JobId;
    private String BookState;
    private Integer ConfirmRuleId;
    private SpecOrdRes SpecOrder;
    private Integer JobSvc;
    private Integer OrderSvc;
    private PreQuotaJobObj PreQuotaJob;
    private Integer SrvType;
    private JobQuotationObj JobQuotation;
    private String BookTime;
    /**
     * Kept as a Long beside the BookTime string; nothing here keeps the two in step, since each
     * setter changes only its own field.
     */
    private Long BookTimeUTCT;
    private String SvcType;
    /**
     * TraState and ETA are primitive ints, so an unset value reads 0, unlike the boxed Integer
     * fields, which read null.
     */
    private int TraState;
    private String CarNo;
    private DriverInfoObj DriverInfo;
    private int ETA;
    private String PushCust;
    private Boolean CustGetIn;
    private String FleetId;
    private String UnionNa;
    private Boolean IsUnion;
    /**
     * Lat and Lng are boxed Doubles and may be null, while MeterOff_Lat and MeterOff_Lng are held
     * as strings.
     */
    private Double Lat;
    private Double Lng;
    private String Memo;
    /**
     * Reached through two accessor pairs, getAddrObj/setAddrObj and getAddress/setAddress; a write
     * through either pair is seen by both.
     */
    private AddressObj Address;
    private AddressObj OffAddr;
    private String OnTime;
    private String OffTime;
    /**
     * Held as text, not as a number; nothing here parses or range-checks it.
     */
    private String MeterOff_Lat;
    private String MeterOff_Lng;
    private OrderExInfoRes OrdExInfo;
    private AirportInfoObj AirportInfo;
    private AgentInfoObj AgentInfo;
    private PaymentStatusObj PaymentStatus;
    private CouponTokenObj CouponToken;
    private Integer NormalFee;
    private Integer CustPayType;
    private Integer DropIn;
    private HappyGoInfoObj HappyGoInfo;
    private UUPONInfoObj UUPONInfo;
    private CtbcBankInfoObj CtbcBankInfo;
    private DynamicExtObj DynamicExt;
    private Long ETATimeUTCT;
    /**
     * The default is a synchronized wrapper around a HashMap, so single get and put calls lock on
     * the wrapper, but iterating over it still needs a synchronized block on the map itself.
     */
    private Map<Integer, String> SrvTypeExt = Collections.synchronizedMap(new HashMap<>());
    /**
     * GisFrom and GisTo have package access, unlike the private fields, so classes in this package
     * can read or set them without going through the accessors.
     */
    GISGeocodeObj GisFrom;
    GISGeocodeObj GisTo;

    public void setJobQuotation(JobQuotationObj jobQuotationObj) {
        this.JobQuotation = jobQuotationObj;
    }

    public JobQuotationObj getJobQuotation() {
        return JobQuotation;
    }

    public void setPreQuotaJob(PreQuotaJobObj preQuotaJob) {
        this.PreQuotaJob = preQuotaJob;
    }

    public PreQuotaJobObj getPreQuotaJob() {
        return PreQuotaJob;
    }

    public Integer getSrvType() {
        return SrvType;
    }

    public void setSrvType(Integer srvType) {
        SrvType = srvType;
    }

    public Integer getJobSvc() {
        return JobSvc;
    }

    public void setJobSvc(Integer jobSvc) {
        JobSvc = jobSvc;
    }

    public Integer getOrderSvc() {
        return OrderSvc;
    }

    public void setOrderSvc(Integer orderSvc) {
        OrderSvc = orderSvc;
    }

    public SpecOrdRes getSpecOrder() {
        return SpecOrder;
    }

    public void setSpecOrder(SpecOrdRes specOrder) {
        SpecOrder = specOrder;
    }

    public Integer getConfirmRuleId() {
        return ConfirmRuleId;
    }

    public void setConfirmRuleId(Integer confirmRuleId) {
        ConfirmRuleId = confirmRuleId;
    }

    public String getBookState() {
        return BookState;
    }

    public void setBookState(String bookState) {
        BookState = bookState;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public Integer getCustPayType() {
        return CustPayType;
    }

    public void setCustPayType(Integer custPayType) {
        CustPayType = custPayType;
    }

    public String getBookTime() {
        return BookTime;
    }

    public void setBookTime(String bookTime) {
        BookTime = bookTime;
    }

    public Long getBookTimeUTCT() {
        return BookTimeUTCT;
    }

    public void setBookTimeUTCT(Long bookTimeUTCT) {
        BookTimeUTCT = bookTimeUTCT;
    }

    public String getSvcType() {
        return SvcType;
    }

    public void setSvcType(String svcType) {
        SvcType = svcType;
    }

    public int getTraState() {
        return TraState;
    }

    public void setTraState(int traState) {
        TraState = traState;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public DriverInfoObj getDriverInfo() {
        return DriverInfo;
    }

    public void setDriverInfo(DriverInfoObj driverInfo) {
        DriverInfo = driverInfo;
    }

    public int getETA() {
        return ETA;
    }

    public void setETA(int ETA) {
        this.ETA = ETA;
    }

    public String getPushCust() {
        return PushCust;
    }

    public void setPushCust(String pushCust) {
        PushCust = pushCust;
    }

    public Boolean getCustGetIn() {
        return CustGetIn;
    }

    public void setCustGetIn(Boolean custGetIn) {
        CustGetIn = custGetIn;
    }

    public String getFleetId() {
        return FleetId;
    }

    public void setFleetId(String fleetId) {
        FleetId = fleetId;
    }

    public String getUnionNa() {
        return UnionNa;
    }

    public void setUnionNa(String unionNa) {
        UnionNa = unionNa;
    }

    /**
     * The accessor pair for IsUnion is named getUnion and setUnion, without the Is prefix, and the
     * getter returns a Boolean that may be null.
     */
    public Boolean getUnion() {
        return IsUnion;
    }

    public void setUnion(Boolean union) {
        IsUnion = union;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    /**
     * Reads the same Address field as getAddress below.
     */
    public AddressObj getAddrObj() {
        return Address;
    }

    /**
     * Writes the shared Address field and replaces whatever setAddress stored.
     */
    public void setAddrObj(AddressObj addrObj) {
        this.Address = addrObj;
    }

    public AddressObj getOffAddr() {
        return OffAddr;
    }

    public void setOffAddr(AddressObj offAddr) {
        this.OffAddr = offAddr;
    }

    public String getOnTime() {
        return OnTime;
    }

    public void setOnTime(String onTime) {
        OnTime = onTime;
    }

    public String getOffTime() {
        return OffTime;
    }

    public void setOffTime(String offTime) {
        OffTime = offTime;
    }

    public String getMeterOff_Lat() {
        return MeterOff_Lat;
    }

    public void setMeterOff_Lat(String meterOff_Lat) {
        MeterOff_Lat = meterOff_Lat;
    }

    public String getMeterOff_Lng() {
        return MeterOff_Lng;
    }

    public void setMeterOff_Lng(String meterOff_Lng) {
        MeterOff_Lng = meterOff_Lng;
    }

    public OrderExInfoRes getOrdExInfo() {
        return OrdExInfo;
    }

    public void setOrdExInfo(OrderExInfoRes ordExInfo) {
        OrdExInfo = ordExInfo;
    }

    /**
     * Same field as getAddrObj; the two pairs always agree because there is only one field behind
     * them.
     */
    public AddressObj getAddress() {
        return Address;
    }

    public void setAddress(AddressObj address) {
        Address = address;
    }

    public AirportInfoObj getAirportInfo() {
        return AirportInfo;
    }

    public void setAirportInfo(AirportInfoObj airportInfoObj) {
        this.AirportInfo = airportInfoObj;
    }


    public AgentInfoObj getAgentInfo() {
        return AgentInfo;
    }

    public void setAgentInfo(AgentInfoObj agentInfoObj) {
        this.AgentInfo = agentInfoObj;
    }

    public PaymentStatusObj getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(PaymentStatusObj paymentStatusObj) {
        this.PaymentStatus = paymentStatusObj;
    }

    public CouponTokenObj getCouponToken() {
        return CouponToken;
    }

    public void setCouponToken(CouponTokenObj couponTokenObj) {
        this.CouponToken = couponTokenObj;
    }

    public Integer getNormalFee() {
        return NormalFee;
    }

    public void setNormalFee(Integer normalFee) {
        this.NormalFee = normalFee;
    }

    public Integer getDropIn() {
        return DropIn;
    }

    public void setDropIn(Integer dropIn) {
        this.DropIn = dropIn;
    }

    public HappyGoInfoObj getHappyGoInfo() {
        return HappyGoInfo;
    }

    public void setHappyGoInfo(HappyGoInfoObj happyGoInfo) {
        this.HappyGoInfo = happyGoInfo;
    }

    public UUPONInfoObj getUUPONInfo() {
        return UUPONInfo;
    }

    public void setUUPONInfo(UUPONInfoObj uuponInfo) {
        this.UUPONInfo = uuponInfo;
    }

    public CtbcBankInfoObj getCtbcBankInfo() {
        return CtbcBankInfo;
    }

    public void setCtbcBankInfo(CtbcBankInfoObj ctbcBankInfoObj) {
        this.CtbcBankInfo = ctbcBankInfoObj;
    }

    public DynamicExtObj getDynamicExt() {
        return DynamicExt;
    }

    public void setDynamicExt(DynamicExtObj dynamicExtObj) {
        this.DynamicExt = dynamicExtObj;
    }

    public Long getETATimeUTCT() {
        return ETATimeUTCT;
    }

    public void setETATimeUTCT(Long ETATimeUTCT) {
        this.ETATimeUTCT = ETATimeUTCT;
    }

    /**
     * Returns the live map, so a caller's puts land in this object; with the default map they go
     * through the synchronized wrapper.
     */
    public Map<Integer, String> getSrvTypeExt() {
        return SrvTypeExt;
    }

    /**
     * Stores the given map as is; the synchronized wrapper belongs only to the default, so locking
     * afterwards depends on what the caller passes.
     */
    public void setSrvTypeExt(Map<Integer, String> srvTypeExt) {
        this.SrvTypeExt = srvTypeExt;
    }

    public GISGeocodeObj getGisFrom() {
        return GisFrom;
    }

    public void setGisFrom(GISGeocodeObj gisFrom) {
        GisFrom = gisFrom;
    }

    public GISGeocodeObj getGisTo() {
        return GisTo;
    }

    public void setGisTo(GISGeocodeObj gisTo) {
        GisTo = gisTo;
    }

    /**
     * Two jobs are equal when their JobId strings match, an OrderExInfoObj counts as equal when
     * its getJobID matches this JobId, and any other object falls back to super.equals. This JobId
     * must be set before a VehicleRes or an OrderExInfoObj is compared, because equals is called
     * on it. Example: two instances with JobId "J1" are equal even if every other field differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VehicleRes) {
            // The other job's JobId may be null; String.equals then returns false rather than
            // throwing.
            String jobId = ((VehicleRes) obj).getJobId();
            return this.JobId.equals(jobId);
        } else if (obj instanceof OrderExInfoObj) {
            return this.JobId.equals(((OrderExInfoObj) obj).getJobID());
        } else {
            // VehicleRes extends Object directly, so this returns true only when obj is this very
            // instance.
            return super.equals(obj);
        }
    }

    /**
     * Hashes JobId alone, which matches equals for VehicleRes pairs: two instances with JobId "J1"
     * get the same hash. A null JobId hashes to 0, so every instance without a JobId lands in the
     * same bucket.
     */
    @Override
    public int hashCode() {
        return JobId == null ? 0 : JobId.hashCode();
    }
}
