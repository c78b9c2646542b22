/*
 * Collects many independent settings and lookup lists into one mutable holder: nested objects,
 * wrapper Booleans, strings and lists of small code/value beans. Each of the twenty fields has one
 * getter and one setter that read or overwrite it without checks. Nothing here depends on call
 * order or links one field to another. Unlike several of the objects it holds, the class itself
 * does not implement Serializable.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import dbx.weltavan.api_dispatch.TikSysValObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DeviceInfoObj;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoObj;

import java.util.ArrayList;
import java.util.List;

public class NewDataKeeperDataObj
{
    /**
     * ECCcOptionObj is used without an import, so it comes from this same package.
     */
    private ECCcOptionObj ECCcOption;//LoginData
    /**
     * Wrapper Boolean, so it is null until set, and code such as if (getDDContract()) would throw
     * NullPointerException on unboxing. Boolean.TRUE.equals(...) treats null as false.
     * LoginPhoneAuth behaves the same way.
     */
    private Boolean DDContract;
    private DDCostInfoObj DDChargeInfo;
    private String DDChargeMemo;//代駕費用明細
    /**
     * Kept as a raw string; nothing here parses it or converts it to a date type.
     */
    private String ServerDateTime;
    private Boolean LoginPhoneAuth;
    private ERLInfoObj EvaluateRateLabels;
    /**
     * Field names here switch between capitalised starts and lower-case ones (this field,
     * tikSiteObj, creditCardPromObjList, creditCardBannerObj). The accessor names follow the field
     * names, so keep them matched when renaming.
     */
    private DeviceInfoObj deviceInfoObj;
    private TicketObj TikPriority;
    /**
     * The three cancel-reason lists start as empty ArrayLists, so their getters return non-null
     * lists until a setter replaces them. TikSysVal, ExCarTypeInfoList, creditCardPromObjList and
     * SpecOrderDescInfo start as null instead.
     */
    private List<JobCancelReasonObj> JobCancelReason1 = new ArrayList<>();//顧客取消理由
    private List<JobCancelReasonObj> JobCancelReason2 = new ArrayList<>();//顧客取消理由
    private List<JobCancelReasonObj> JobCancelReason3 = new ArrayList<>();//顧客取消理由
    private List<TikSysValObj> TikSysVal;//系統內所有固定參數代碼及參數值表
    /**
     * A String rather than a Boolean, so compare it with equals, and expect null when it was never
     * set.
     */
    private String VIPLvSite;//是否為 VIP 會員
    private List<ExCarTypeInfoObj> ExCarTypeInfoList;//會員限制使用車型
    private TikSiteObj tikSiteObj;//網頁版網址
    private List<CreditCardPromObj> creditCardPromObjList;//Credit Card Payment / Omise Charging Information For Promotion
    private CreditCardBannerObj creditCardBannerObj;//CreditCard Banner Info.
    /**
     * Calling equals on a null value throws NullPointerException, so a literal-first comparison
     * such as "Y".equals(getLBSSite()) also handles the unset case.
     */
    private String LBSSite;//是否支援 LBS 搜尋 "Y" 或 "N"
    private List<SpecOrderDescInfoObj> SpecOrderDescInfo;//特殊派遣說明

    public void setECCcOption(ECCcOptionObj eCCcOption) {
        ECCcOption = eCCcOption;
    }

    public ECCcOptionObj getECCcOption() {
        return ECCcOption;
    }

    public Boolean getDDContract() {
        return DDContract;
    }

    public void setDDContract(Boolean DDContract) {
        this.DDContract = DDContract;
    }

    public DDCostInfoObj getDDChargeInfo() {
        return DDChargeInfo;
    }

    public void setDDChargeInfo(DDCostInfoObj DDChargeInfo) {
        this.DDChargeInfo = DDChargeInfo;
    }

    public String getDDChargeMemo() {
        return DDChargeMemo;
    }

    public void setDDChargeMemo(String DDChargeMemo) {
        this.DDChargeMemo = DDChargeMemo;
    }

    public String getServerDateTime() {
        return ServerDateTime;
    }

    public void setServerDateTime(String ServerDateTime) {
        this.ServerDateTime = ServerDateTime;
    }

    public Boolean getLoginPhoneAuth() {
        return LoginPhoneAuth;
    }

    public void setLoginPhoneAuth(Boolean LoginPhoneAuth) {
        this.LoginPhoneAuth = LoginPhoneAuth;
    }

    public ERLInfoObj getEvaluateRateLabels() {
        return EvaluateRateLabels;
    }

    public void setEvaluateRateLabels(ERLInfoObj evaluateRateLabels) {
        EvaluateRateLabels = evaluateRateLabels;
    }

    public DeviceInfoObj getDeviceInfoObj() {
        return deviceInfoObj;
    }

    public void setDeviceInfoObj(DeviceInfoObj deviceInfoObj) {
        this.deviceInfoObj = deviceInfoObj;
    }

    public TicketObj getTikPriority() {
        return TikPriority;
    }

    public void setTikPriority(TicketObj tikPriority) {
        TikPriority = tikPriority;
    }

    /**
     * List getters return the held list, not a copy, so changes made through them show up in this
     * object.
     */
    public List<JobCancelReasonObj> getJobCancelReason1() {
        return JobCancelReason1;
    }

    public void setJobCancelReason1(List<JobCancelReasonObj> jobCancelReason1) {
        JobCancelReason1 = jobCancelReason1;
    }

    public List<JobCancelReasonObj> getJobCancelReason2() {
        return JobCancelReason2;
    }

    public void setJobCancelReason2(List<JobCancelReasonObj> jobCancelReason2) {
        JobCancelReason2 = jobCancelReason2;
    }

    public List<JobCancelReasonObj> getJobCancelReason3() {
        return JobCancelReason3;
    }

    public void setJobCancelReason3(List<JobCancelReasonObj> jobCancelReason3) {
        JobCancelReason3 = jobCancelReason3;
    }

    public List<TikSysValObj> getTikSysVal() {
        return TikSysVal;
    }

    public void setTikSysVal(List<TikSysValObj> tikSysVal) {
        TikSysVal = tikSysVal;
    }

    public String getVIPLvSite() {
        return VIPLvSite;
    }

    public void setVIPLvSite(String VIPLvSite) {
        this.VIPLvSite = VIPLvSite;
    }

    public List<ExCarTypeInfoObj> getExCarTypeInfoList() {
        return ExCarTypeInfoList;
    }

    public void setExCarTypeInfoList(List<ExCarTypeInfoObj> exCarTypeInfoList) {
        ExCarTypeInfoList = exCarTypeInfoList;
    }

    public TikSiteObj getTikSiteObj() {
        return tikSiteObj;
    }

    public void setTikSiteObj(TikSiteObj tikSiteObj) {
        this.tikSiteObj = tikSiteObj;
    }

    public List<CreditCardPromObj> getCreditCardPromObjList() {
        return creditCardPromObjList;
    }

    public void setCreditCardPromObjList(List<CreditCardPromObj> creditCardPromObjList) {
        this.creditCardPromObjList = creditCardPromObjList;
    }

    public CreditCardBannerObj getCreditCardBannerObj() {
        return creditCardBannerObj;
    }

    public void setCreditCardBannerObj(CreditCardBannerObj creditCardBannerObj) {
        this.creditCardBannerObj = creditCardBannerObj;
    }

    public String getLBSSite() {
        return LBSSite;
    }

    public void setLBSSite(String LBSSite) {
        this.LBSSite = LBSSite;
    }

    public List<SpecOrderDescInfoObj> getSpecOrderDescInfo() {
        return SpecOrderDescInfo;
    }

    public void setSpecOrderDescInfo(List<SpecOrderDescInfoObj> specOrderDescInfo) {
        SpecOrderDescInfo = specOrderDescInfo;
    }
}
