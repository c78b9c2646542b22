/*
 * Decides whether the add-fee menu is offered for an order. It combines the order's payment and
 * service type, the vehicle's fee info, a signing factor read from the preference store, and the
 * default signing company from the injected prefs helper. The helper's initData runs once at
 * construction, before any call to isAddFeeEnabled reads getDefaultData.
 */
package dbx.weltavan.v9.callcar.usecase

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

class FeeSettingUseCase(
  private val signingCompanyPrefsHelperImpl: SigningCompanyPrefsHelper
) {
  init {
    signingCompanyPrefsHelperImpl.initData() // 公司設定資料觸發
  }

  /**
   *  判斷是否顯示「添加車資」選單
   *
   *  需 [canApplySpecialFee] (searchFeeInfo.canApplyNormalFee 為 true) 才可能開啟;
   *  若以 "計程車券" 付款、有預設簽約公司且簽約系數小於 2:
   *        快速優先派單時開啟, 否則依簽約公司的 enableSearchTip;
   *  其餘情況: 僅一張計程車券且一般車資低於 feeLimit 時開啟
   */
  fun isAddFeeEnabled(orderCompObj: OrderCompObj?, vehicleObj: VehicleObj?, feeLimit: Int?): Boolean {

    val isTaxiTicket = orderCompObj?.paidType == PaymentType.TAXI_TICKET.value
    val isFastPriority = orderCompObj?.serviceType == OrderInfoSvcType.FastPriority.value
    val isOneTaxiTicket = orderCompObj?.amount == 1

    val canApplySpecialFee =
      vehicleObj?.searchFeeInfo?.canApplyNormalFee == true
    // A null feeLimit makes this false, and a missing normalFee counts as 0, so feeLimit 100 with
    // no normalFee gives true.
    val canApplyNormalFee =
      feeLimit != null && (vehicleObj?.normalFee ?: 0) < feeLimit
    // A missing signing factor counts as 0 and passes; a stored factor of 2 or more fails.
    val isFeeFactorThanLimit =
      ((PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_FACTOR) as Int?) ?: 0) < 2

    val isOneTicketMoreFee =
      isOneTaxiTicket && canApplyNormalFee

    val isFactorThanLimitAndSignedCompany =
      isTaxiTicket
              && signingCompanyPrefsHelperImpl.getDefaultData() != null
              && isFeeFactorThanLimit

    val enableApplyTip =
      isFactorThanLimitAndSignedCompany
              && isFastPriority
    val enableSearchTip =
      isFactorThanLimitAndSignedCompany
              && signingCompanyPrefsHelperImpl.getDefaultData()?.enableSearchTip == true

// Branch order matters: a taxi-ticket order with a default signing company and factor below 2
// always returns at the search-tip branch. The one-ticket rule is then never reached, even with
// amount 1 and the fee under the limit.
return when {
    !canApplySpecialFee -> false
    enableApplyTip -> true // 加價派遣
    isFactorThanLimitAndSignedCompany -> enableSearchTip // 尋車加價
    isOneTicketMoreFee -> true // 加車資
    else -> false
  }
  }
}
