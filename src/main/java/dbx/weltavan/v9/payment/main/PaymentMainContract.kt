package dbx.weltavan.v9.payment.main

import android.os.Bundle
import androidx.activity.result.ActivityResult
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.type.PaymentViewType

/**
 * Groups the View, Interactor, Presenter and Router roles of the payment main screen. Each role
 * extends its BaseContract counterpart.
 */
interface PaymentMainContract {
	interface View : BaseContract.View {
		fun loadCreditCardSettingPage(type: PaymentViewType)
		fun loadScanQRPage(type: PaymentViewType, currentVehicleInfo: VehicleObj)
		fun loadDisableBusinessQRCodePage()
		fun selectCreditCardTab()
		fun selectBusinessSigningTab()
	}

	interface Interactor : BaseContract.Interactor {
		fun getPaymentViewType(arguments: Bundle?): PaymentViewType
		fun initBundleData(bundle: Bundle)
		fun updatePaymentViewType(lastType: PaymentViewType)
		/**
		 * onSuccess receives the valid card count, the last used card id and the total card count.
		 * onError may receive a null message.
		 */
		fun getValidCardCount(
			onSuccess: ((validCardNum: Int, lastUsedCardId: String, cardTotalNum: Int) -> Unit),
			onError: (errorMsg: String?) -> Unit
		)
		fun postCreditCard(onSuccess: (cardResult: NCPMGetResult) -> Unit, onError: (errorMsg: String?) -> Unit)
		fun initSigningCompanyData()
		fun clearCurrentVehicleObj()
		fun clearCreditCardCountCache()
		fun dispose()

		/**
		 * loadScanQRPage takes a non-null VehicleObj, so this value must be null-checked before it
		 * is passed there.
		 */
		val currentVehicleObj: VehicleObj?
		val paymentViewType: PaymentViewType

		val isSupportBusinessPayment: Boolean
		val isLaunchBusinessLoginPage: Boolean
		val isFactor3or4Account: Boolean
		val isSameValidCreditCountFromLastPageCache: Boolean
	}

	interface Presenter : BaseContract.Presenter {
		val view: View?

		fun selectTabToCreditCard()
		fun selectTabToBusiness()
		fun initPaymentViewType(bundle: Bundle?)
		fun handleManualPayPageIntentResult(paymentViewType: PaymentViewType?)
		fun onActivityResult(activityResult: ActivityResult)
		fun clearCreditCardCountCache()
		fun onViewCreated(bundle: Bundle?)
		fun onResume()
		fun onHiddenChanged(hidden: Boolean)
	}

	interface Router : BaseContract.Router {
		fun goToBusinessLoginPage()
		fun goToBusinessTransactionNoPage()
	}
}
