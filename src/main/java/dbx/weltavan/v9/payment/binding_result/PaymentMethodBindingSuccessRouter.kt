/*
 * Handles navigation for the binding-success screen: the name-edit dialog, the activation
 * reminder, dialling, and closing. Every close goes through finishBackToAddPaymentFlow. That
 * method fetches the payment method list again and returns it to the calling activity with
 * RESULT_FIRST_USER before finishing, or returns null if the fetch fails. Coming back from the
 * dialer, whatever its result, also closes the page through startForResult.
 */
package dbx.weltavan.v9.payment.binding_result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.payment.settings.dialog.PaymentNameEditDialogFragment

import java.net.URLEncoder

class PaymentMethodBindingSuccessRouter(
    private val activity: PaymentMethodBindingSuccessActivity,
    private val interactor: PaymentMethodBindingSuccessInteractor
) : PaymentMethodBindingSuccessContract.Router {

    companion object {
        const val ACTIVATE_CARD_PHONE = "0200000000"
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this router
     * has to be built early in the activity's lifecycle.
     */
    private val startForResult =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            closePage()
        }

    override fun showChangeNameDialog(name: String?, onConfirm: (name: String) -> Unit) {
        // Each call sets the listener again for the same key, replacing the earlier one. A missing
        // or empty name never reaches onConfirm.
        activity.supportFragmentManager.setFragmentResultListener(
            "EDIT_NAME_REQUEST",
            activity
        ) { requestKey, bundle ->
            when (requestKey) {
                "EDIT_NAME_REQUEST" -> {
                    bundle.getString("EDIT_NAME_KEY")?.run {
                        if (isNotEmpty()) {
                            onConfirm(this)
                        }
                    }
                }
            }
        }
        // A null name opens the dialog with an empty field.
        val dialogFragment = PaymentNameEditDialogFragment.newInstance(name ?: "")
        dialogFragment.show(activity.supportFragmentManager, dialogFragment.tag)
    }

    override fun showActivateCardDialog() {
        val alertDialogBuilder = AlertDialogBuilder()
        // The first callback starts a call to the activation number. The other two callbacks both
        // close the page.
        alertDialogBuilder.showTwoButtonPopupDialog(
            activity,
            activity.supportFragmentManager,
            activity.getString(R.string.activate_card_remind),
            activity.getString(R.string.activate_card_remind_content),
            false,
            activity.getString(R.string.activate_card_by_phone_voice),
            activity.getString(R.string.close),
            {
                activity.makeAPhoneCall(ACTIVATE_CARD_PHONE)
            },
            {
                closePage()
            },
            {
                closePage()
            }
        )
    }

    override fun phoneCall(phone: String) {
        // "#31#" prefix places the call with caller ID hidden
        val phoneNumber = URLEncoder.encode("#31#" + phone, "UTF-8")
        val dialIntent = Intent()
        dialIntent.action = Intent.ACTION_DIAL
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        startForResult.launch(dialIntent)
    }

    override fun closePage() {
        finishBackToAddPaymentFlow()
    }

    private fun finishBackToAddPaymentFlow() {
        activity.setProgressDialog(true)
        interactor.getNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                // The cast gives putSerializable a serializable list type, and a null list passes
                // through unchanged.
                setGoBackResult(data.data as ArrayList<NCPMObj>?)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                setGoBackResult(null)
            }
        })
    }
    
    /**
     * Hides the progress dialog and stores the list, possibly null, under the key the caller
     * reads. Then it finishes the activity.
     */
    private fun setGoBackResult(ncpmObjList: ArrayList<NCPMObj>?) {
        activity.setProgressDialog(false)
        val bundle = Bundle()
        bundle.putSerializable("BOUND_SUCCESS_NCPM_OBJ_LIST", ncpmObjList)
        val resultIntent = Intent().putExtras(bundle)
        activity.setResult(Activity.RESULT_FIRST_USER, resultIntent)
        activity.finish()
    }
}
