/*
 * Routes the designated-drive screen to its sub-pages, dialog fragments and popups, using a
 * nullable reference to the host fragment. Page methods add the new fragment to
 * R.id.fragment_container, hide the host and push the transaction onto the back stack, so Back
 * removes the page and shows the host again. Payment-discount selection is a round trip:
 * launchPaymentDiscount stores the caller's callback and starts PaymentDiscountActivity through a
 * launcher registered when the router is built. On RESULT_OK, the launcher unpacks the returned
 * extras and passes them to that stored callback. Most methods silently do nothing when the
 * fragment, its activity or its context is null.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForPaymentDetailClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDiscountSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOriginSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentExpiredPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingEntryClicked
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.toHtmlBold
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.DesignatedDriveParams
import dbx.weltavan.v9.payment_discount.PaymentDiscountActivity
import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment
import dbx.weltavan.v9.payment_discount.PaymentDiscountLaunchArgs
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.amount_detail.AmountDetailFragment
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.special_requirement.TravelRemarkFragment
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

/**
 * Implements the contract's Router. The fragment is read at every call, so a null value turns each
 * navigation or dialog method into a no-op.
 */
class DesignatedDriveRouter(
    private var designatedDriveFragment: DesignatedDriveFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : DesignatedDriveContract.Router {

    /**
     * Set by each launchPaymentDiscount call, replacing any earlier callback. It stays null until
     * the first launch, and the launcher ignores results while it is null.
     */
    private var mResultOkCallBack: ((PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit)? = null


    /**
     * Registered in the property initializer, so the router must be built while the fragment is
     * still early enough in its lifecycle; androidx throws IllegalStateException for registrations
     * made after the fragment is created. The launcher is null when the fragment was null at
     * construction, and launchPaymentDiscount then does nothing.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent>? = designatedDriveFragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Each value starts as null and stays null when the intent, its extras, or that key is
            // absent or has a different type.
            val resultIntent = result.data
            var selectedPayment: PaymentOptionType? = null
            var mTicketObj: TicketObj? = null
            var selectPointDiscount: List<RewardPointsModel>? = null
            resultIntent?.extras?.apply {
                // The typed getSerializable overload only exists from API 33 on
                selectedPayment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("EXTRA_SELECTED_PAYMENT", PaymentOptionType::class.java)
                } else {
                    getSerializable("EXTRA_SELECTED_PAYMENT") as? PaymentOptionType
                }
                mTicketObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("EXTRA_SELECT_TICKET_OBJ", TicketObj::class.java)
                } else {
                    getSerializable("EXTRA_SELECT_TICKET_OBJ") as? TicketObj
                }
                // The list comes back as a raw ArrayList because generic types are erased.
                // Elements are filtered by type, so a list of three items with one foreign element
                // yields a two-item list. A missing list stays null rather than becoming empty.
                val pointDiscount: ArrayList<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("EXTRA_SELECT_POINT_DISCOUNT", ArrayList::class.java)
                } else {
                    getSerializable("EXTRA_SELECT_POINT_DISCOUNT") as? ArrayList<*>
                }
                selectPointDiscount = pointDiscount
                    ?.filterIsInstance<RewardPointsModel>()
                    ?.let { ArrayList(it) }
            }
            // Runs on every RESULT_OK, even when all three values are null. Cancelled or other
            // result codes never reach the callback.
            mResultOkCallBack?.invoke(selectedPayment, mTicketObj, selectPointDiscount)
        }
    }

    /**
     * Shows PromotionFragment as a non-cancelable dialog on the activity's fragment manager. The
     * analytics event fires first, even when no activity is present and nothing is shown.
     */
    override fun startPromotionDialogFragment(
        bundle: Bundle,
        callBack: PromotionFragment.OnPromotionClickListener
    ) {
        setMixpanelEventForDiscountSettingViewed()
        val fragmentManager = designatedDriveFragment?.activity?.supportFragmentManager
        val fragment = PromotionFragment()

        fragment.apply {
            arguments = bundle
            isCancelable = false
            fragmentManager?.let { show(it, "PromotionFragment") }
            // The callback is assigned after show(). This works because show() only schedules the
            // transaction, so the field is set before the transaction runs.
            callback = callBack
        }
    }

    /**
     * Opens the car chooser over the host. The back-stack value goes into the arguments, and its
     * name is used as the fragment tag.
     */
    override fun startCallCarChoseFragment(
        chooseCarStatus: Boolean,
        callCarType: Int,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        destination: GISGeocodeObj?,
        backStack: CallCarChoseBackStack
    ) {
        designatedDriveFragment?.activity?.let { activity ->
            val callCarChose = CallCarChoseFragment.newInstance()

            val bundle = Bundle().apply {
                putInt("KEY_BACK_STACK", backStack.value)
                putInt("KEY_CALL_CAR_TYPE", callCarType)

                putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)

                // The optional origin, location type and destination are only written when
                // non-null. The chooser can therefore tell "not given" apart from a value by
                // whether the key is present.
                gisGeocodeObj?.let { obj ->
                    putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", obj)
                }

                commonLocationType?. let {
                    putInt("common_location_type", it)
                }

                destination?.let { obj ->
                    putSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", obj)
                }
            }
            callCarChose.enterTransition = Fade()
            val TAG = backStack.name

            callCarChose.apply {
                arguments = bundle
            }

            // The host is hidden rather than replaced, so its view and state survive. Popping the
            // back stack undoes both the add and the hide. commitAllowingStateLoss avoids an
            // exception after onSaveInstanceState, but the transaction may then be lost if the
            // state is restored.
            designatedDriveFragment?.let {
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, callCarChose, TAG)
                    .hide(it)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Opens the pickup-check page with the same add-hide-back-stack pattern as the car chooser,
     * after firing the origin-setting analytics event.
     */
    override fun startCheckPickupFragment(
        chooseCarStatus: Boolean,
        callCarType: Int,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        destination: GISGeocodeObj?,
    ) {
        setMixpanelEventForOriginSettingViewed()
        designatedDriveFragment?.activity?.let { activity ->

            val checkPickup = CheckPickupFragment.newInstance()

            val bundle = Bundle().apply {
                putInt("KEY_CALL_CAR_TYPE", callCarType)

                putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)

                // Unlike the chooser path, the origin is written even when null, so this key is
                // always present in the bundle.
                putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", gisGeocodeObj)

                commonLocationType?. let {
                    putInt("common_location_type", it)
                }
            }

            checkPickup.enterTransition = Fade()
            val TAG = "CheckPickupFragment"

            checkPickup.apply {
                arguments = bundle
            }

            designatedDriveFragment?.let {
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, checkPickup, TAG)
                    .hide(it)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()

            }
        }
    }

    /**
     * Opens the travel-remark page with the car mode, the current remark selection and the
     * reservation flag, always under the designated-driver call type.
     */
    override fun startTravelRemarkFragment(
        carMode: OrderInfoSvcType?,
        selectRemarkData: TravelRemarkUIModel?,
        isReserve: Boolean
    ) {
        designatedDriveFragment?.activity?.let { activity ->
            val travelRemarkFragment: TravelRemarkFragment =
                TravelRemarkFragment.newInstance(
                    carMode,
                    selectRemarkData,
                    CallCarType.DESIGNATED_DRIVER,
                    isReserve
                )

            // setCustomAnimations only affects operations added after it. The hide therefore runs
            // without these animations, while the add slides in from the right. On Back, the pop
            // animations slide_in_left and slide_out_right are used.
            designatedDriveFragment?.let {
                activity.supportFragmentManager
                    .beginTransaction()
                    .hide(it)
                    .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    .add(
                        R.id.fragment_container,
                        travelRemarkFragment,
                        TravelRemarkFragment::class.java.name
                    ).addToBackStack(null)
                    .commitAllowingStateLoss()

            }
        }
    }

    /**
     * Asks for confirmation before deleting a remark, with lastMemo formatted into the message.
     * The dialog is shown on the fragment's child manager and is not cancelable. cancelCallBack is
     * also passed as the close callback, so closing the popup behaves like pressing cancel.
     */
    override fun showDeleteRemarkDialog(
        lastMemo: String,
        confirmCallBack: () -> Unit,
        cancelCallBack: () -> Unit
    ) {
        designatedDriveFragment?.context?.let { context ->
            designatedDriveFragment?.childFragmentManager?.let { fragmentManager ->

                val title =
                    context.getString(R.string.call_car_order_detail_alert_title_delete)
                val message = context.getString(
                    R.string.call_car_order_detail_alert_content_delete,
                    lastMemo
                )
                val positiveButton =
                    context.getString(R.string.call_car_order_detail_button_title_delete_confirm)
                val negativeButton =
                    context.getString(R.string.call_car_order_detail_button_title_delete_cancel)

                alertDialogBuilder.showTwoButtonPopupDialog(
                    context, fragmentManager,
                    title,
                    message,
                    false,
                    positiveButton,
                    negativeButton,
                    confirmCallBack,
                    cancelCallBack, cancelCallBack
                )
            }
        }
    }

    override fun showAutoInsertRemarkDialog(
        currentMemo: String,
        lastMemo: String?,
        confirmCallBack: () -> Unit,
        cancelCallBack: () -> Unit
    ) {
        // Builds the auto-insert prompt on the child fragment manager. Nothing is shown when the
        // context or the child manager is unavailable.
        designatedDriveFragment?.context?.let { context ->
            designatedDriveFragment?.childFragmentManager?.let { fragmentManager ->

                val title =
                    context.getString(R.string.call_car_order_detail_alert_title_memo)
                val message = StringBuilder().apply {
                    append(
                        context.getString(
                            R.string.call_car_order_detail_alert_content_memo,
                            currentMemo
                        )
                    )

                    // A second line about replacing the previous memo is added only when lastMemo
                    // is non-null and non-empty. With lastMemo equal to "" or null, the message is
                    // just the current-memo line.
                    if (lastMemo.isNullOrEmpty().not()) {
                        append("\n")
                        append(
                            context.getString(
                                R.string.call_car_order_detail_alert_content_memo_delete,
                                lastMemo
                            )
                        )
                    }
                }.toString()

                val positiveButton =
                    context.getString(R.string.call_car_order_detail_button_title_confirm)
                val negativeButton =
                    context.getString(R.string.call_car_order_detail_button_title_cancel)

                alertDialogBuilder.showTwoButtonPopupDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    title = title,
                    content = message,
                    isCancelable = false,
                    confirmString = positiveButton,
                    cancelString = negativeButton,
                    confirmCallBack = confirmCallBack,
                    cancelCallBack = cancelCallBack,
                    closeCallBack = cancelCallBack
                )
            }
        }
    }

    /**
     * Shows the fare breakdown as a dialog fragment with the caller's arguments. The analytics
     * event fires even if there is no activity to show it on.
     */
    override fun startAmountDetailFragment(bundle: Bundle) {
        setAnalyticsEventForPaymentDetailClicked()
        val fragmentManager = designatedDriveFragment?.activity?.supportFragmentManager
        val fragment = AmountDetailFragment()

        fragment.apply {
            arguments = bundle
            fragmentManager?.let { show(it, "AmountDetailFragment") }
        }
    }

    /**
     * Unlike the other page methods, this one hands the fragment to commitPageWithSliding with
     * R.id.flContainer and the class name as the tag, instead of building a transaction here.
     */
    override fun toPaymentDiscount(bundle: Bundle) {
        val fragment = PaymentDiscountFragment()
        fragment.apply {
            arguments = bundle
        }

        designatedDriveFragment?.let {
            val tag = PaymentDiscountFragment::class.java.name
            it.commitPageWithSliding(R.id.flContainer, fragment, tag)
        }
    }

    override fun launchPaymentDiscount(
        callCarType: CallCarType?,
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType?,
        selectedPayment: PaymentOptionType?,
        isApplyPromotion: Boolean?,
        selectedTicketObj: TicketObj?,
        selectPointDiscount: ArrayList<RewardPointsModel>?,
        onChangePaymentDiscountOption: (PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit
    ) {
        // The callback is stored only when an activity exists. With no activity, the previous
        // callback stays and nothing is launched.
        designatedDriveFragment?.activity?.let { activity ->
            mResultOkCallBack = onChangePaymentDiscountOption
            activityResultLauncher?.let {
                it.launch(
                    PaymentDiscountActivity.getLaunchIntent(
                        activity,
                        PaymentDiscountLaunchArgs.forDesignatedDrive(
                            DesignatedDriveParams(
                                callCarType = callCarType,
                                orderInfoSvcType = orderInfoSvcType,
                                svcType = svcType,
                                selectedPayment = selectedPayment,
                                isApplyPromotion = isApplyPromotion,
                                selectedTicketObj = selectedTicketObj,
                                selectPointDiscount = selectPointDiscount
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Opens the call-car page over the host. This fragment is added without a tag, so it cannot be
     * looked up by tag later.
     */
    override fun startCallCarFragment(
        callCarType: CallCarType?,
        orderCompObj: OrderCompObj,
        fee: Int?,
        tipIncreaseUnit: Int?,
        callCarAction: CallCarAction?
    ) {

        designatedDriveFragment?.activity?.let { activity ->
            val bundle = Bundle().apply {
                // valueOf looks up the enum constant whose name equals it.value. A value that is
                // not a constant name throws IllegalArgumentException, and a null type is stored
                // as a null extra.
                putSerializable("CALL_CAR_TYPE", callCarType?.let { CallCarType.valueOf(it.value) })
                putSerializable("CALL_CAR_OBJECT", orderCompObj)
                // fee and tip step are stored as boxed Int serializables, or as null when not
                // given.
                putSerializable("BOTTOM_TIP", fee)
                putSerializable(
                    "TIP_INCREASE_UNIT",
                    tipIncreaseUnit
                )
                putSerializable("CALL_CAR_ACTION", callCarAction)
            }

            val callCarFragment = CallCarFragment().apply {
                arguments = bundle
            }

            designatedDriveFragment?.let {
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, callCarFragment)
                    .hide(it)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Returns early, showing nothing and firing no event, when either the context or the child
     * fragment manager is unavailable.
     */
    override fun showBoundPaymentExpiredDialog(confirmCallback: () -> Unit) {
        val ctx = designatedDriveFragment?.context ?: return
        val fragmentManagerLocal = designatedDriveFragment?.childFragmentManager ?: return
        // The stored card description is wrapped in bold markup and formatted into the
        // expired-method message.
        val message = ctx.getString(
            R.string.payment_alert_content_method_expired,
            ValidCreditCardDataSingleton.cardInfoString.toHtmlBold()
        )
        // The view event fires before the popup is shown. The confirm handler then fires the
        // setting-entry event before running the caller's callback.
        setMixpanelEventForPaymentExpiredPopupViewed(CallCarType.DESIGNATED_DRIVER.value)
        alertDialogBuilder.showOneButtonPopupDialog(
            context = ctx,
            fragmentManager = fragmentManagerLocal,
            title = ctx.getString(R.string.payment_alert_title_method_expired),
            content = message,
            confirmString = ctx.getString(R.string.call_car_reservation_alert_btn_content),
            isCancelable = false,
            confirmCallBack = {
                setMixpanelEventForPaymentSettingEntryClicked(CallCarType.DESIGNATED_DRIVER.value)
                confirmCallback()
            }
        )
    }


}
