package dbx.weltavan.api_dispatch

//OrderInfoPageSetting
data class OrderInfoPageSettingObj(
    val EnablePreQuote: Boolean,
    val EnableNewPreQuota: Boolean,
    val PayOptInfo: ArrayList<PayOptInfoObj>,
    val SpecOrderOpt: ArrayList<SpecOrderOptObj>,
    val SpecificServiceArea: ArrayList<String>
)
