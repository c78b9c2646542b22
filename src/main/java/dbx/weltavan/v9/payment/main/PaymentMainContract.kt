/*
 * Declares the View, Interactor, Presenter and Router roles of the payment main screen, each
 * extending its BaseContract counterpart. The Presenter takes lifecycle, tab and activity-result
 * events. The Interactor supplies the payment view type, vehicle, card counts and account checks.
 * The View loads the credit card, QR scan or disabled business QR pages and selects tabs. The
 * Router opens the business login and transaction number pages.
 */
package dbx.weltavan.v9.payment.main

import android.os.Bundle
import androidx.activity.result.ActivityResult
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.type.PaymentViewType

interface PaymentMainContract {
	interface View : BaseContract.View {
		fun loadCreditCardSettingPage(type: PaymentViewType)
		fun loadScanQRPage(type: PaymentViewType, currentVehicleInfo: VehicleObj?)
		fun loadDisableBusinessQRCodePage()
		fun selectCreditCardTab()
		fun selectBusinessSigningTab()
	}

	interface Interactor : BaseContract.Interactor {
		/**
		 * Overloads the no-argument getPaymentViewType below; this one derives the type from a
		 * Bundle that may be null.
		 */
		fun getPaymentViewType(arguments: Bundle?): PaymentViewType
		fun initBundleData(bundle: Bundle?)
		fun updatePaymentViewType(lastType: PaymentViewType)
		/**
		 * onSuccess receives the result code, its message and the valid card count.
		 */
		fun getValidCardCount(
			onSuccess: (code: Int?, msg: String?, validCardCount: Int) -> Unit,
			onError: (error: String) -> Unit
		)
		fun postCreditCard(onSuccess: (res: NCPMGetResult) -> Unit, onError: (errorMessage: String) -> Unit)
		fun initSigningCompanyData()
		fun clearCurrentVehicleObj()
		fun clearCreditCardCountCache()
		fun dispose()

		fun getCurrentVehicleObj(): VehicleObj?
		fun getPaymentViewType(): PaymentViewType

		fun isSupportBusinessPayment(): Boolean
		fun isLaunchBusinessLoginPage(): Boolean
		fun isFactor3or4Account(): Boolean
		/**
		 * Pairs with clearCreditCardCountCache, which drops the cached count this check compares
		 * against.
		 */
		fun isSameValidCreditCountFromLastPageCache(): Boolean
	}

	interface Presenter : BaseContract.Presenter {
		fun selectTabToCreditCard()
		fun selectTabToBusiness()
		fun initPaymentViewType(bundle: Bundle?)
		fun handleManualPayPageIntentResult(paymentViewType: PaymentViewType)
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
