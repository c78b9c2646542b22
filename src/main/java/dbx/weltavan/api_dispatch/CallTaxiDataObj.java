/*
 * Carries one taxi call record: job identifiers, order, service and finish times, travel state,
 * pick-up and drop-off addresses, payment data, extension objects for plus-taxi, airport, agent
 * and coupon use, the service type, route distance and duration, geocode results and a refusal
 * flag. Every accessor only stores or returns its field as given, with no checks and no copying.
 * The one piece of logic is equals. It lets a record be matched against a RefuseDTOObj by
 * comparing CM with that object's IVENO. For any other argument it keeps Object identity
 * comparison.
 */
package dbx.weltavan.api_dispatch;

import dbx.weltavan.api_dispatch.call_taxi_data.AgentExtObj;
import dbx.weltavan.api_dispatch.call_taxi_data.AirportExtObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.MarketingEvent;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDTOObj;
import dbx.weltavan.api_phone.PlusTaxiExtObj;
import dbx.weltavan.api_phone.phone_req.PaymentStatusObj;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.util.StringUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CallTaxiDataObj implements Serializable {

    private String JobID;
    /**
     * RCTID is a primitive int, so it reads 0 until set, while boxed fields such as OrderTimeUTCT
     * and TraState stay null until a setter assigns them.
     */
    private int RCTID;

    private String OrderTime;
    private Long OrderTimeUTCT;
    private String SvcTime;

    private String FinishTime;

    private Integer TraState;
    private String TraStateDesc;
    private String OrderSource;
    private String CM;
    private String DN;
    private String CN;

    /**
     * GIA and GOA share the AddressObj type; GIARemark is a separate String field and is not
     * stored inside the AddressObj.
     */
    private AddressObj GIA;
    private String GIARemark;
    private AddressObj GOA;

    private String MP;
    private String RF;
    /**
     * Like RCTID, PMID is primitive and defaults to 0 rather than null, so 0 cannot be told apart
     * from a value that was never set.
     */
    private int PMID;

    private PaymentStatusObj PST;

    private PlusTaxiExtObj PTE;

    private dbx.weltavan.api_dispatch.call_taxi_data.AirportExtObj AIREXT;

    private AgentExtObj AGENTEXT;

    private CouponTokenObj COUPONEXT;

    private dbx.weltavan.api_dispatch.dispatch_obj.MarketingEvent MarketingEvent;

    public int getRCTID() {
        return RCTID;
    }

    public void setRCTID(int RCTID) {
        this.RCTID = RCTID;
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

    public Long getOrderTimeUTCT() {
        return OrderTimeUTCT;
    }

    public void setOrderTimeUTCT(Long orderTimeUTCT) {
        OrderTimeUTCT = orderTimeUTCT;
    }

    public String getSvcTime() {
        return SvcTime;
    }

    public void setSvcTime(String svcTime) {
        SvcTime = svcTime;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public Integer getTraState() {
        return TraState;
    }

    public void setTraState(Integer traState) {
        TraState = traState;
    }

    public String getTraStateDesc() {
        return TraStateDesc;
    }

    public void setTraStateDesc(String traStateDesc) {
        TraStateDesc = traStateDesc;
    }

    public String getOrderSource() {
        return OrderSource;
    }

    public void setOrderSource(String orderSource) {
        OrderSource = orderSource;
    }

    public String getCM() {
        return CM;
    }

    public void setCM(String CM) {
        this.CM = CM;
    }

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public AddressObj getGIA() {
        return GIA;
    }

    public void setGIA(AddressObj GIA) {
        this.GIA = GIA;
    }

    public String getGIARemark() {
        return GIARemark;
    }

    public void setGIARemark(String GIARemark) {
        this.GIARemark = GIARemark;
    }

    public AddressObj getGOA() {
        return GOA;
    }

    public void setGOA(AddressObj GOA) {
        this.GOA = GOA;
    }

    public String getMP() {
        return MP;
    }

    public void setMP(String MP) {
        this.MP = MP;
    }

    public String getRF() {
        return RF;
    }

    public void setRF(String RF) {
        this.RF = RF;
    }

    public int getPMID() {
        return PMID;
    }

    public void setPMID(int PMID) {
        this.PMID = PMID;
    }

    public PaymentStatusObj getPST() {
        return PST;
    }

    public void setPST(PaymentStatusObj PST) {
        this.PST = PST;
    }

    public PlusTaxiExtObj getPTE() {
        return PTE;
    }

    public void setPTE(PlusTaxiExtObj PTE) {
        this.PTE = PTE;
    }

    public dbx.weltavan.api_dispatch.call_taxi_data.AirportExtObj getAIREXT() {
        return AIREXT;
    }

    public void setAIREXT(dbx.weltavan.api_dispatch.call_taxi_data.AirportExtObj AIREXT) {
        this.AIREXT = AIREXT;
    }

    public AgentExtObj getAGENTEXT() {
        return AGENTEXT;
    }

    public void setAGENTEXT(AgentExtObj AGENTEXT) {
        this.AGENTEXT = AGENTEXT;
    }

    public CouponTokenObj getCOUPONEXT() {
        return COUPONEXT;
    }

    public void setCOUPONEXT(CouponTokenObj COUPONEXT) {
        this.COUPONEXT = COUPONEXT;
    }

    private Integer SrvType;// 叫車類型
    /**
     * Starts as an empty synchronized map, so getSrvTypeExt returns a non-null map on a fresh
     * object; setSrvTypeExt swaps in the caller's map as it is, which may be unsynchronized or
     * null.
     */
    private Map<Integer, String> SrvTypeExt = Collections.synchronizedMap(new HashMap<Integer, String>());// 叫車類型額外內容(可能不會回來)
    private String SrvTypeDesc;// 叫車類型中文描述
    private String SrvTypeExtInfo;// 叫車類型關鍵字(寵物友善、圓夢輔助、陪嬰通車)

    public Integer getSrvType() {
        return SrvType;
    }

    public void setSrvType(Integer srvType) {
        SrvType = srvType;
    }

    public Map<Integer, String> getSrvTypeExt() {
        return SrvTypeExt;
    }

    public void setSrvTypeExt(Map<Integer, String> srvTypeExt) {
        SrvTypeExt = srvTypeExt;
    }

    public String getSrvTypeDesc() {
        return SrvTypeDesc;
    }

    public void setSrvTypeDesc(String srvTypeDesc) {
        SrvTypeDesc = srvTypeDesc;
    }

    public String getSrvTypeExtInfo() {
        return SrvTypeExtInfo;
    }

    public void setSrvTypeExtInfo(String srvTypeExtInfo) {
        SrvTypeExtInfo = srvTypeExtInfo;
    }

    private Integer Distance;// 單位:公里
    private Integer Duration;// 秒數

    public Integer getDistance() {
        return Distance;
    }

    public void setDistance(Integer distance) {
        Distance = distance;
    }

    public Integer getDuration() {
        return Duration;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    /**
     * Geocode results for the two ends of the trip, kept apart from GIA and GOA and set
     * independently of them.
     */
    private GISGeocodeObj GisFrom;
    private GISGeocodeObj GisTo;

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

    public MarketingEvent getMarketingEvent() {
        return MarketingEvent;
    }

    public void setMarketingEvent(MarketingEvent marketingEvent) {
        MarketingEvent = marketingEvent;
    }

    /**
     * Defaults to false, but as a boxed Boolean it can be set to null through setRefuse, and
     * unboxing that null into a boolean throws NullPointerException.
     */
    private Boolean isRefuse = false;

    public Boolean getRefuse() {
        return isRefuse;
    }

    public void setRefuse(Boolean isRefuse) {
        this.isRefuse = isRefuse;
    }

    /**
     * Lets a call record be compared directly with a refusal entry: with CM "A12" and a
     * RefuseDTOObj whose IVENO is "A12" the result is true, with IVENO "B34" it is false, and any
     * other argument type falls through to Object.equals, which is true only for the same
     * instance.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RefuseDTOObj) {
            // When StringUtil reports CM as null or empty, no RefuseDTOObj matches, whatever its
            // IVENO holds, and CM.equals is never reached on a null CM.
            if (!StringUtil.isStrNullOrEmpty(CM)) {
                // CM is the receiver here, so a null IVENO simply yields false instead of
                // throwing.
                return CM.equals(((RefuseDTOObj) o).getIVENO());
            } else {
                return false;
            }
        }
        return super.equals(o);
    }


}
