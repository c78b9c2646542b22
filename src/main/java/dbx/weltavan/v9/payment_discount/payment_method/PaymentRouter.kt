/*
 * Handles navigation and popups for the payment screen. It shows dialogs through
 * AlertDialogBuilder, starts AddPaymentActivity for the Line Pay flow, and opens
 * BoundPaymentDialog. When that dialog reports back, it asks the interactor for the linked
 * credit-card list. Every entry point goes through the nullable fragment reference, so once
 * unregister() clears it, each method does nothing. The dialog and network callbacks read
 * this.fragment again when they run, so they also do nothing if the screen unregistered in the
 * meantime.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentBoundLinePayClick
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment_discount.dialog.BoundPaymentDialog
import dbx.weltavan.v9.payment_discount.dialog.PaymentItemBackGround
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

/**
 * fragment is a var so that unregister() can drop the reference; alertDialogBuilder and interactor
 * stay fixed for the router's lifetime.
 */
class PaymentRouter (
    private var fragment: PaymentFragment?, private val alertDialogBuilder: AlertDialogBuilder,
    private val interactor: PaymentContract.Interactor
) : PaymentContract.Router {
    /**
     * Call this when the view goes away; later calls to any router method then stop at the
     * fragment?. check.
     */
    override fun unregister() {
        fragment = null
    }

    // 顯示綁定Line Pay popDialog
    override fun showAddLinePayDialog() {
        // activity is null when the fragment is not attached, and then no dialog is shown.
        fragment?.activity?.let {
            // The dismiss callback runs the fragment's onResume() again, so the screen goes back
            // through its resume path once the popup closes.
            alertDialogBuilder.showOneButtonPopupDialog(it,it.supportFragmentManager, it.getString(R.string.call_car_order_detail_alert_title_bind_line_pay), it.getString(R.string.call_car_order_detail_alert_content_bind_line_pay), it.getString(R.string.call_car_order_detail_button_title_bind), false,{
                // 按鈕按下
                setMixpanelEventForPaymentBoundLinePayClick()
                // The click event is logged first, then the Line Pay binding page is opened.
                openAddLinePayPage()
            },{
                // dialog dismiss
                fragment?.onResume()
            })
        }
    }

    // 顯示幫朋友叫車警告popDialog
    override fun showNCPMPaymentAssistHint(
        paymentName: String,
        customerName: String,
        confirmCallBack: () -> Unit,
        cancelCallBack: () -> Unit
    ) {
        fragment?.activity?.let {
            // cancelCallBack is passed both for the cancel button and for the close button, so
            // either way out gives the caller the same result.
            alertDialogBuilder.showTwoButtonPopupDialog(it,it.supportFragmentManager,it.getString(R.string.call_car_order_detail_alert_title_not_your_trip),it.getString(R.string.call_car_order_detail_alert_content_not_your_trip,paymentName,customerName),false,confirmCallBack = confirmCallBack, cancelCallBack = cancelCallBack, closeCallBack = cancelCallBack)
        }
    }

    // 顯示切換計程車popDialog
    override fun showSwitchToTaxiDialog(
        comfirmCallBack: () -> Unit,
        cancelCallBack: () -> Unit
    ) {
        // The comfirmCallBack parameter name is kept as declared and is passed as confirmCallBack.
        fragment?.activity?.let {
            // Unlike the assist hint, cancelCallBack is wired only to the cancel button here.
            alertDialogBuilder.showTwoButtonPopupDialog(it,it.supportFragmentManager,it.getString(R.string.call_car_order_detail_alert_title_switch_to_taxi),it.getString(R.string.call_car_order_detail_alert_content_switch_to_taxi),false,confirmCallBack = comfirmCallBack, cancelCallBack = cancelCallBack)
        }
    }

    // 開啟綁定Line Pay頁面
    override fun openAddLinePayPage() {
        // Without a context (fragment detached or unregistered) the activity is not launched.
        fragment?.context?.let {
            AddPaymentActivity.launchForLinePayFlow(it)
        }
    }

    // 開啟信用卡選擇頁面
    override fun startPaymentMethodFragment(
        paymentId: Int?,
        ncpmList: ArrayList<NCPMObj>,
        serviceType: Int?,
        boundPaymentSelected: Boolean,
        paymentStyleEnum: PaymentStyleEnum
    ) {
        // The let block is skipped only when the fragment reference is null.
        fragment?.parentFragmentManager?.let {
            // The service type chooses the list background: DESIGNATED_DRIVER gives BLUE, LIFE
            // gives GREEN, and a null or any other value falls back to BLUE.
            val backgroundResource = when(serviceType) {
                MoreServiceType.DESIGNATED_DRIVER.value -> PaymentItemBackGround.BLUE.value
                MoreServiceType.LIFE.value -> PaymentItemBackGround.GREEN.value
                else -> PaymentItemBackGround.BLUE.value
            }

            // This local val shadows the field, so the PaymentFragment is reached below as
            // this.fragment.
            val fragment = BoundPaymentDialog.newInstance(
                paymentId, ncpmList, backgroundResource, boundPaymentSelected, paymentStyleEnum
            )

            // The dialog's class name serves as its fragment tag.
            fragment.show(it, BoundPaymentDialog::class.java.name)
            // The listener is keyed on "BOUND_PAYMENT_DIALOG_NOTIFY" and is registered on the
            // PaymentFragment. Registering again with the same key replaces the earlier listener,
            // so repeated opens do not stack reloads.
            this.fragment?.setFragmentResultListener("BOUND_PAYMENT_DIALOG_NOTIFY") { notifyId, result ->
                this.fragment?.setLoadingView(true)
                // The loading view is shown before the request, and each callback hides it first,
                // so the spinner never outlives the response.
                interactor.getLinkCreditCardList({
                    this.fragment?.setLoadingView(false)
                    // 取得綁定信用卡列表
                    this.fragment?.startAddPaymentPage()
                },{ msg, responseBody ->
                    this.fragment?.setLoadingView(false)
                    // 取得綁定信用卡列表失敗
                    when(serviceType) {
                        // Life services show the error view whatever code the server returned.
                        MoreServiceType.LIFE.value -> {
                            this.fragment?.notifyShowErrorView()
                        }
                        else -> {
                            // A response code of State.FAIL_9999 opens the credit-limit popup with
                            // the server's message. Any other code shows the msg passed as the
                            // callback's first argument.
                            when (responseBody.code) {
                                State.FAIL_9999.value -> {
                                    this.fragment?.showCreditLimitCountPopUp(responseBody.msg)
                                }
                                else -> {
                                    this.fragment?.showErrorMsgUI(msg)
                                }
                            }

                            when (responseBody.code) {
                                State.FAIL_9999.value -> {
                                    this.fragment?.showCreditLimitCountPopUp(responseBody.msg)
                                }
                                else -> {
                                    this.fragment?.showErrorMsgUI(msg)
                                }
                            }
                        }
                    }
                })
            }
        }
    }
}
