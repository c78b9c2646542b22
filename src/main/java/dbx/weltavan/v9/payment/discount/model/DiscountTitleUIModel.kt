package dbx.weltavan.v9.payment.discount.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 標題
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class DiscountTitleUIModel(
  // 是否可使用優惠
  val hasContent: Boolean = false,
  // 標題
  val discountTitle: String,
  // 說明
  val discountInfo: String? = null,
  // 無優惠時顯示
  val noDiscountInfo: String? = null
): Parcelable
