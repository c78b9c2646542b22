/*
 * Records the result of an immediate payment (status, amounts, method, reward, failure display
 * text and insurance fee) as parsed by Gson, and reports whether it succeeded.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are read-only and default to null, so keys absent from the JSON stay null.
 */
data class ImmediateReceiptObj(
        //Status
        //付款狀態 1成功 0處理中 -1失敗
        @SerializedName("Status") val status: Int? = null,

        //ActualAmount
        //實際付款金額
        @SerializedName("ActualAmount") val actualAmount: Int? = null,

        //Date
        //付款完成日期
        @SerializedName("Date") val date: Long? = null,

        //AmountPayable
        //預設付款金額
        @SerializedName("AmountPayable") val amountPayable: Int? = null,

        //Discount
        //實際折扣金額
        @SerializedName("Discount") val discount: Int? = null,

        //PaymentMethod
        //付款方式
        @SerializedName("PaymentMethod") val paymentMethod: String? = null,

        //Reward
        //乘車回饋
        @SerializedName("Reward") val reward: Map<String, String>? = null,

        //FailDisplayText
        //失敗時 畫面顯示結構
        @SerializedName("FailDisplayText") val failDisplayText: FailDisplayTextObj? = null,

        @SerializedName("InsuranceFee") val insuranceFee: Int? = null
) : Serializable {
    /**
     * Compares status with SUCCESS's value 1, so a null status, 0 (processing) or -1 (failed) all
     * return false.
     */
    fun isPaymentSuccess(): Boolean {
        return status != null && status == ImmediateReceiptPaymentResult.SUCCESS.value
    }
}
