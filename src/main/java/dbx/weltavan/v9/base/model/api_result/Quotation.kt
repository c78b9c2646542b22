package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

/**
 * @param carType 車型
 * @param reservation 預約時間
 * @param fare 車資
 * @param duration 預計抵達 sec
 * @param rate 費率
 * @param specOrder Api 所傳回來的規格
 */
data class Quotation(
    @SerializedName("CustPhone")
    val custPhone: String? = null,
    @SerializedName("Reservation")
    val reservation: Long? = null,
    @SerializedName("JobSvc")
    val jobSvc: Int? = null,
    @SerializedName("SpecOrder")
    val specOrder: SpecOrderResult? = null,
    @SerializedName("Rate")
    val rate: Double? = null,
    @SerializedName("Fee")
    val fee: Int? = null,
    @SerializedName("CarType")
    val carType: Int? = null,
    @SerializedName("Duration")
    val duration: Int? = null,
    @SerializedName("Expires")
    val expires: Long? = null,
    @SerializedName("QID")
    val qID: String? = null,
    @SerializedName("Distance")
    val distance: Int? = null,
    @SerializedName("Fare")
    val fare: Int? = null
)
