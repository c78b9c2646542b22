/*
 * Declares 21 fixed constants with no fields or methods; their name strings and their ordinals in
 * declaration order are the only values they carry.
 */
package dbx.weltavan.v9.login.model

enum class DataKeeperType {
    ECCcOption,
    DDContract,
    DDChargeInfo,
    DDChargeMemo,
    ServerDateTime,
    LoginPhoneAuth,
    EvaluateRateLabels,
    ConcurInfo,
    ConcurCreditData,
    DeviceInfo,
    TikPriority,
    AddressRemark,
    ExCarTypeInfo,
    SSRemind,
    TikSite,
    CreditCardProm,
    CreditCardBanner,
    TikSysVal,
    VIPLvSite,
    LBSSite,
    SpecOrderDescInfo
}
