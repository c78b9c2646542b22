package dbx.weltavan.v9.payment.supplement.payment

import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * 補差額 UI State
 *
 * @param supplementUiModelList 補差額資料清單
 * @param selectPointList 使用者選轉的點數清單
 * @param pointSetting 公司點數設定
 * @param defaultDisplayJobId 預設要顯示的訂單編號
 * @param defaultPayment 顯示頁面的預設支付方式
 * @param selectPage 顯示目前是第幾單
 * @param isBusinessSigningCancel 是否取消商務簽賬
 * @param defaultCompanyName 優先顯示的商務簽賬名稱
 * @param businessSigningAccountList 可選擇的 商務簽賬清單
 */
data class SupplementPaymentUiState(
    val supplementUiModelList: List<SupplementUiModel>? = null,
    val selectPointList: List<RewardPointsModel>? = null,
    val pointSetting: PointSettingsInfoObj? = null,
    val defaultDisplayJobId: String? = null,
    val defaultPayment: PaymentOptionType? = null,
    val selectPage: Int = 0,
    val isBusinessSigningCancel: Boolean? = false,
    val defaultCompanyName: String? = null,
    val businessSigningAccountList: ArrayList<AccountList>? = null,
    val apiErrorMsg: String? = null,
    val isMapReady: Boolean = false
)
