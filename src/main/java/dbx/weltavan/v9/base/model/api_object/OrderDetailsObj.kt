/*
 * Holds one order's details as Gson reads them from JSON, each property mapped to the exact key in
 * its @SerializedName. Every property is nullable and defaults to null, so the class gets a
 * no-argument constructor and a key missing from the response leaves that property null.
 * Serializable lets a whole order be passed through Java serialization.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All 21 properties are val, so an order is read-only once built, and a changed copy needs copy().
 * Money fields are separate Ints taken as sent. Nothing here derives sumPayBillAmount from
 * totalAmount or couponPrice.
 */
data class OrderDetailsObj(
    @SerializedName("OrderDate") val orderDate: String? = null,         //           使用日期
    @SerializedName("ServiceName") val serviceName: String? = null,      //            選擇服務
    @SerializedName("ServiceDetail") val serviceDetail: String? = null,      //    選擇明細
    @SerializedName("NeedHoursPerOneHK") val needHoursPerOneHK: String? = null,  //    工時
    @SerializedName("NeedHKCount") val needHKCount: Int? = null,      //   幾位小姐
    @SerializedName("ServicePrice") val servicePrice: Int? = null,            //  服務費用
    @SerializedName("TotalAmount") val totalAmount: Int? = null,                //   總費用
    @SerializedName("CouponCode") val couponCode: String? = null,           //    優惠碼
    @SerializedName("CouponPrice") val couponPrice: Int? = null,             //抵扣
    @SerializedName("SumPayBillAmount") val sumPayBillAmount: Int? = null,    //  合計應付
    @SerializedName("CustomerName") val customerName: String? = null, //           訂位姓名
    @SerializedName("CustomerPhone") val customerPhone: String? = null, //        訂位電話
    @SerializedName("CustomerAddress") val customerAddress: String? = null,            //  訂位地址
    @SerializedName("ServicedName") val servicedName: String? = null,            //   被服務人姓名
    @SerializedName("ServicedPhone") val servicedPhone: String? = null, //  被服務人聯絡電話

    @SerializedName("ServiceTime") val serviceTime: String? = null,        //   服務時間
    @SerializedName("HouseKeeper") val houseKeeper: String? = null,              //指派服務人員
    @SerializedName("OrderStatus") val orderStatus: String? = null,            //工單狀態
    @SerializedName("MemoByUser") val memoByUser: String? = null,    //         客戶備註
    @SerializedName("PaymentMethod") val paymentMethod: String? = null,        //       付款方式
    @SerializedName("PaymentStatus") val paymentStatus: String? = null          //      付款狀態
) : Serializable
