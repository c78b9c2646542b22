/*
 * Defines the roles of the payment failure screen. The presenter takes extras and clicks, chooses
 * one of the view's two renderings, and has the router either close the screen or return to the
 * main page.
 */
package dbx.weltavan.v9.payment.result.failed

import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.payment.base.BaseContract

interface PaymentFailedContract {
    interface Router : BaseContract.Router {
        fun closeActivity()
        fun popBackToMainPage()
    }

    interface View : BaseContract.View {
        fun setView(ncpmTranNoContentObj: NcpmTranNoContentObj?)
        fun setBusinessSigningView(failTitle: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun getBundleData(bundle: Bundle)
        fun closeBtnClick()
        fun actionBtnClick()
    }
}
