package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

/**
 * A Key and Value string pair. Both fields are public and have no setters.
 */
public class DateKeeperDataObj implements Serializable {

    /**
     * DataType is not referenced by Key or Value here. Nothing ties a stored Key to one of these
     * names.
     */
    public enum DataType {
        ECCcOption,//十碼碰
        DDContract,//順益付款項目
        DDChargeInfo,//順益托播內容
        DDChargeMemo,//順益公告內容
        ServerDateTime,//登入時間
        LoginPhoneAuth,//登入方式
        EvaluateRateLabels,//業者評價自訂標籤

        ConcurInfo,//中華付款項目
        ConcurCreditData,//中華信用卡資料

        DeviceInfo,//裝置 id 資訊
        TikPriority,//派單優先權

        JobCancelReason1,//客戶叫車取消原因
        JobCancelReason2,//業者叫車取消原因
        JobCancelReason3,//業者接到客戶後得加強協助取消原因

        AddressRemark,//住家地址備註
        ExCarTypeInfo,//汽車紀錄
        SSRemind,//召車指定
        TikSite,//據點
        CreditCardProm,//信用卡優惠
        CreditCardBanner,//信用卡Banner
        TikSysVal,//系統資料
        VIPLvSite,//據點VIP
        LBSSite,//據點LBS
        SpecOrderDescInfo,//據點召車備註

    }
    /**
     * No toString override, so printing this shows Object's default form.
     */
    public String Key;
    public String Value;
}
