package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * 預估的車資資訊
 */
data class EstimatedFaresObj(

    /**
     * 訂車方式
     */
    @SerializedName("Mode")
    val mode: Int? = null,

    /**
     * 是否加乘費用
     */
    @SerializedName("IsAdditional")
    val isAdditional: Boolean? = null,

    /**
     * 起點地址
     */
    @SerializedName("StartAddr")
    val startAddr: String? = null,

    /**
     * 訖點地址
     */
    @SerializedName("EndAddr")
    val endAddr: String? = null,

    /**
     * 起點橫座標
     */
    @SerializedName("StartX")
    val startX: Double? = null,

    /**
     * 起點縱座標
     */
    @SerializedName("StartY")
    val startY: Double? = null,

    /**
     * 訖點橫座標
     */
    @SerializedName("EndX")
    val endX: Double? = null,

    /**
     * 訖點縱座標
     */
    @SerializedName("EndY")
    val endY: Double? = null,

    /**
     * 距離
     */
    @SerializedName("Distance")
    val distance: Int? = null,

    /**
     * 預估時間
     */
    @SerializedName("Duration")
    val duration: Int? = null,

    /**
     * 起跳價
     */
    @SerializedName("FareA")
    val fareA: Int? = null,

    /**
     * 跳次價
     */
    @SerializedName("FareB")
    val fareB: Int? = null,

    /**
     * 費率
     */
    @SerializedName("Rate")
    val rate: Double? = null,

    @SerializedName("HD006A")
    val hD006A: Int? = null,

    @SerializedName("HD006B")
    val hD006B: Int? = null,

    /**
     * 車資的計費規則
     */
    @SerializedName("Quotation")
    val quotationObj: QuotationObj? = null,

    @SerializedName("SP")
    val sp: Int? = null,

    /**
     * 總時數
     */
    @SerializedName("TotalHours")
    val totalHours: Int? = null,

    /**
     * 時間費率計算明細
     */
    @SerializedName("HourlyDuration")
    val hourlyDuration: HourlyObj? = null,

    /**
     * 是否為尖峰時間加成費率
     */
    @SerializedName("IsPeakRate")
    val isPeakRate: Boolean? = null,

    /**
     * 費用
     */
    @SerializedName("Fee")
    val fee: Int? = null,

    /**
     * 是否顯示
     */
    @SerializedName("IsDisplay")
    var isDisplay: Boolean? = null,

    /**
     * 是否可用
     */
    @SerializedName("IsEnable")
    var isEnable: Boolean? = null,

    /**
     * Locked until date
     */
    @SerializedName("UnlockDate")
    val unlockDate: Long? = null,

    /**
     * 特殊車資
     */
    @SerializedName("SpeciallyServiceFee")
    val speciallyServiceFee: Int? = null,

    /**
     * 原始車資
     */
    @SerializedName("OriginalFare")
    val originalFare: Int? = null,

    /**
     * 價動車資跳動遞增單位
     */
    @SerializedName("IncreaseUnit")
    val increaseUnit: Int? = null,

    /**
     * Bid Priority，比價優先順逆
     */
    @SerializedName("Priority")
    val priority: Int? = null,

    /**
     * 代碼呼叫司機的結構
     */
    @SerializedName("AgentBillDetail")
    val agentBillDetail: AgentBillDetail? = null,
)
