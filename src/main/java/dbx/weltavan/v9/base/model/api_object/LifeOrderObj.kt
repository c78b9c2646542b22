/*
 * Holds one order as Gson deserializes it and turns it into a HouseObj for display.
 * convertToHouseObj splits orderDate (yyyy-MM-dd HH:mm:ss) into month, day and HH:mm time, and
 * splits needHoursPerOneHK (HH:mm:ss) into hour and minute parts. The private helpers then build
 * the title and the status fields from those parts. The finished flag and the status text share
 * one set of closed codes: 20, 23, 25, 26 and 27.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.housekeeping.order.data.HouseObj

import java.io.Serializable

data class LifeOrderObj(
    @SerializedName("OrderDate")
    val orderDate: String? = null,
    @SerializedName("ServiceName")
    val serviceName: String? = null,
    @SerializedName("NeedHoursPerOneHK")
    val needHoursPerOneHK: String? = null,
    @SerializedName("NeedHKCount")
    val needHKCount: Int? = null,
    @SerializedName("ServicePrice")
    val servicePrice: Int? = null,
    @SerializedName("OrderID")
    val orderId: String? = null,
    @SerializedName("StatusCode")
    val statusCode: Int? = null,
    @SerializedName("OrderStatus")
    val orderStatus: String? = null,
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
) : Serializable {

    fun convertToHouseObj(): HouseObj? {

        // A null orderDate yields no HouseObj at all; needHoursPerOneHK is still handed to
        // TimeUtil even when it is null.
        return orderDate?.let {
            val monthDateString = TimeUtil.getMonthDateString(it, "yyyy-MM-dd HH:mm:ss")
            val month = monthDateString.first
            val date = monthDateString.second
            val dateString = TimeUtil.parserDate("yyyy-MM-dd HH:mm:ss", it, "HH:mm")
            val serviceHour = TimeUtil.parserDate("HH:mm:ss", this.needHoursPerOneHK, "H")
            val serviceMinute = TimeUtil.parserDate("HH:mm:ss", this.needHoursPerOneHK, "mm")

            HouseObj(
                date = "$date${"日"}",
                time = dateString,
                month = "$month${"月"}",
                orderNumber = this.orderId,
                orderName = getOrderName(serviceHour, serviceMinute),
                hint = getStatusDescription(this.statusCode),
                orderStatus = getOrderStatus(this.statusCode),
                isFinished = getIsFinished(this.statusCode)
            )
        }
    }

    /**
     * A minute of "30" with hour "2" puts both parts in the title, while a minute of "00" leaves
     * only the hours.
     */
    private fun getOrderName(
        serviceHour: String?,
        serviceMinute: String?
    ) = if (serviceMinute != "00")
        "【居家清潔/${serviceHour}小時${serviceMinute}分】"
    else
        "【居家清潔/${serviceHour}小時】"

    /**
     * Codes 20, 23, 25, 26 and 27 count as finished; any other code, null included, does not.
     */
    private fun getIsFinished(status: Int?) = when (status) {
        20, 23, 25, 26, 27 -> true
        else -> false
    }

    /**
     * Finished codes share one closed label; other codes fall back to the per-code description,
     * which can be null.
     */
    private fun getOrderStatus(status: Int?) = when (status) {
        20, 23, 25, 26, 27 -> "已結案"
        else -> getStatusDescription(status)
    }

    /**
     * Some code pairs share a text (21/19, 28/29, 25/95); unknown or null codes give null.
     */
    private fun getStatusDescription(status: Int?): String? = when (status) {
        21, 19 -> "訂單成立未繳款"
        20 -> "訂單未繳款結束"
        28, 29 -> "訂單部分取消待處理"
        27 -> "訂單部分取消執行完成結束"
        26 -> "訂單執行完成結束"
        25 -> "訂單取消完成結束"
        24 -> "訂單取消處理中"
        23 -> "訂單估價不執行結束"
        22 -> "訂單已繳款"
        81 -> "訂單成立估價中"
        95 -> "訂單取消完成結束"
        else -> null
    }
}
