/*
 * Carries the fields of a call-car request as a serializable bean: customer name, title and phone,
 * service type, amount, booking time, pickup and target addresses, memo, payment type,
 * special-order flags, coupon token, pilot id, credit check flag and nested info objects, each
 * behind a plain getter and setter. SvcType starts as "0", Amount as 1, and PaidType and NormalFee
 * as 0. The object and boxed fields start null until set. The subclass OrderExRes overrides
 * PaidType and SpecOrder in its constructor.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.LinePayInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.models.AddressObj;

import java.io.Serializable;

/**
 * 叫車請求
 */
public class OrderRes implements Serializable {

    private String CustPhone;
    private String CustName;
    private String CustTitle;
    /**
     * String service type that starts as "0" rather than null, so a request that never sets it
     * still carries a value.
     */
    private String SvcType = "0";
    private int Amount = 1;
    private String BookTime;
    private AddressObj Address;
    private AddressObj TargetAddr;
    private String Memo;
    /**
     * Primitive, so an unset payment type reads as 0 and cannot be told apart from an explicit 0.
     */
    private int PaidType;
    /**
     * Stays null on a plain OrderRes until setSpecOrder runs; the OrderExRes constructor fills it
     * with an empty SpecOrdRes.
     */
    private SpecOrdRes SpecOrder;
    private CouponTokenObj CouponToken;
    /**
     * Primitive like PaidType: reads as 0 when never set.
     */
    private int NormalFee;
    private Integer CustomPilotID; //get pilot's id
    /**
     * Boxed, so it has three states: null when never set, and true or false once set;
     * getCreditAuthCheck returns null as stored.
     */
    private Boolean CreditAuthCheck;
    private LinePayInfoObj LinePayInfo;
    private HappyGoInfoObj HappyGoInfo;
    private UUPONInfoObj UUPONInfo;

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

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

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

    public int getNormalFee() {
        return NormalFee;
    }

    public void setNormalFee(int normalFee) {
        NormalFee = normalFee;
    }

    public Integer getCustomPilotID() {
        return CustomPilotID;
    }

    public void setCustomPilotID(Integer customPilotID) {
        CustomPilotID = customPilotID;
    }

    public Boolean getCreditAuthCheck() {
        return CreditAuthCheck;
    }

    public void setCreditAuthCheck(Boolean creditAuthCheck) {
        CreditAuthCheck = creditAuthCheck;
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

    public void setUUPONInfo(UUPONInfoObj uuponInfo) {
        UUPONInfo = uuponInfo;
    }

}
