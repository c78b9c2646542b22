/*
 * Sends the call-car map screen to its follow-up pages and dialogs. Most methods build an argument
 * Bundle and commit a fragment transaction into R.id.fragment_container on the host activity's
 * supportFragmentManager, usually with a Fade enter transition and a back-stack entry. Several of
 * them first call popBackTopFragment, so the new page replaces the current top page rather than
 * stacking on it. The payment and discount flow works differently: launchPaymentDiscount stores
 * the caller's callback, starts PaymentDiscountActivity through a result launcher, and that
 * launcher later passes the unpacked selection to the stored callback. The remark dialogs are
 * shown through AlertDialogBuilder on the map fragment's child fragment manager.
 */
package dbx.weltavan.v9.car

import android.os.Build
import android.os.Bundle
import android.transition.Fade
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOriginSettingViewed
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.car.call_car_chose.BackBtnExecute
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.new_ride_setting.RideSettingArgs
import dbx.weltavan.v9.car.new_ride_setting.RideSettingNavigator
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import dbx.weltavan.v9.notification.extension.commitPageWithUpDown
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment_discount.PaymentDiscountActivity
import dbx.weltavan.v9.payment_discount.PaymentDiscountLaunchArgs
import dbx.weltavan.v9.payment_discount.RideSettingParams
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.reservationpool.ReservationFragment
import dbx.weltavan.v9.reservationpool.ReservationResultParams
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import dbx.weltavan.v9.ride_settings.mover.MoverInfoFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import kotlinx.coroutines.launch

/**
 * The result launcher below is a property initializer, so registerForActivityResult runs when the
 * router is constructed. AndroidX only allows that registration before the fragment is created, so
 * build the router early in the fragment's lifecycle.
 */
class CallCarMapRouter(
    val callCarMapFragment: CallCarMapFragment, private val alertDialogBuilder: AlertDialogBuilder
) : CallCarMapContract.Router {

    /**
     * Holds only the callback from the latest launchPaymentDiscount call, because each call
     * overwrites it. It stays null until the first launch, so a result that arrives earlier is
     * dropped by the safe call on invoke.
     */
    private var mResultOkCallBack: ((PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit)? =
        null

    // Hands the payment / ticket / point discount selection back to the caller
    private val activityResultLauncher = callCarMapFragment.registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val data = result.data
            // On API 33 and above the typed getSerializable overload is used, and older versions
            // use the untyped call with a safe cast. A missing key or a value of the wrong type
            // therefore yields null instead of throwing.
            val selectedPayment = data?.extras?.let { bundle ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "EXTRA_SELECTED_PAYMENT", PaymentOptionType::class.java
                    )
                } else {
                    bundle.getSerializable("EXTRA_SELECTED_PAYMENT") as? PaymentOptionType
                }
            }
            val selectTicketObj = data?.extras?.let { bundle ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "EXTRA_SELECT_TICKET_OBJ", TicketObj::class.java
                    )
                } else {
                    bundle.getSerializable("EXTRA_SELECT_TICKET_OBJ") as? TicketObj
                }
            }

            // The list is read as a raw ArrayList and then filtered with filterIsInstance. For
            // example, three stored elements with one of another type come back as a two-item
            // list. Missing extras give null, not an empty list.
            val selectPointDiscount = data?.extras?.let { bundle ->
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "EXTRA_SELECT_POINT_DISCOUNT", ArrayList::class.java
                    )
                } else {
                    bundle.getSerializable("EXTRA_SELECT_POINT_DISCOUNT") as? ArrayList<*>
                }
                (serializable as? ArrayList<*>)?.filterIsInstance<RewardPointsModel>()?.let {
                    // Copies the filtered List into a new ArrayList.
                    ArrayList(it)
                }
            }
            // Runs only for RESULT_OK, and runs even when all three values are null. Cancelled
            // results never reach the callback.
            mResultOkCallBack?.invoke(
                selectedPayment,
                selectTicketObj,
                selectPointDiscount
            )
        }
    }

    override fun popBackMapFragment() {
        // The coroutine suspends until the fragment is resumed, so a call made while the fragment
        // is stopped waits instead of touching the fragment manager. The coroutine is cancelled if
        // the lifecycle is destroyed first.
        callCarMapFragment.lifecycleScope.launch {
            callCarMapFragment.lifecycle.withResumed {
                // A detached fragment has no activity, so nothing is popped.
                val activity = callCarMapFragment.activity ?: return@withResumed

                if (!activity.isFinishing && !activity.isDestroyed) {
                    val fm = activity.supportFragmentManager
                    if (!fm.isStateSaved && fm.backStackEntryCount > 0) {
                        // With flags 0, this pops every entry above the back-stack entry named
                        // "CallCarMapFragment" and keeps that entry. If no entry has that name,
                        // nothing is popped. Because the pop is immediate, the change is applied
                        // before this block returns.
                        fm.popBackStackImmediate("CallCarMapFragment", 0)
                    }
                }
            }
        }
    }

    /**
     * Pops one back-stack entry, but only when some fragment sits in fragment_container and the
     * manager's state is not saved. A null activity makes the isStateSaved comparison false, so it
     * falls through to the else branch. popBackStack is asynchronous, so the pop is queued and
     * runs before the transaction the caller commits next. Both branches record the outcome under
     * the same Crashlytics custom key.
     */
    private fun popBackTopFragment(callCarMapActivity: FragmentActivity?) {
        val currentFragment =
            callCarMapActivity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        if (currentFragment != null && callCarMapActivity?.supportFragmentManager?.isStateSaved == false) {
            CrashlyticsUtil.setCustomKey(
                "39219",
                "popBackStack backStackEntryCount ${callCarMapActivity.supportFragmentManager.backStackEntryCount}"
            )
            callCarMapActivity.supportFragmentManager.popBackStack()
        } else {
            CrashlyticsUtil.setCustomKey(
                "39219",
                "not popBackStack , currentFragment != null ${currentFragment != null}"
            )
        }
    }

    /**
     * Uses add instead of replace, so the page underneath stays in the container. The tag is
     * backStack.name, so the page can later be found by that name. The three optional values are
     * put only when non-null, so the receiving fragment sees them as absent rather than null.
     */
    override fun startCallCarChoseFragment(
        chooseCarStatus: Boolean,
        callCarType: Int,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        destination: GISGeocodeObj?,
        backStack: CallCarChoseBackStack,
        isFromWhereDoYouWantToGo: Boolean,
        isFromCommonLocation: Boolean,
        isFromRideSettingAddressPin: Boolean
    ) {
        val currentActivity = callCarMapFragment.activity ?: return
        val callCarChoseFragment = CallCarChoseFragment.newInstance()
        val bundle = Bundle().apply {
            putInt("KEY_BACK_STACK", backStack.value)
            putInt("KEY_CALL_CAR_TYPE", callCarType)
            putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)
            putBoolean("isFromWhereDoYouWantToGo", isFromWhereDoYouWantToGo)
            putBoolean("isFromCommonLocation", isFromCommonLocation)
            putBoolean("is_back_from_ride_setting_address_pin", isFromRideSettingAddressPin)
            if (gisGeocodeObj != null) {
                putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", gisGeocodeObj)
            }
            if (commonLocationType != null) {
                putInt("common_location_type", commonLocationType)
            }
            if (destination != null) {
                putSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", destination)
            }
        }
        callCarChoseFragment.enterTransition = Fade()

        // Ride setting is hidden before the chooser is added over it.
        RideSettingNavigator.hideRideSetting(currentActivity.supportFragmentManager)
        callCarChoseFragment.arguments = bundle
        // commitAllowingStateLoss lets the transaction run even after state is saved. The cost is
        // that it may be lost if the activity is recreated.
        currentActivity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, callCarChoseFragment, backStack.name)
            .addToBackStack(null).commitAllowingStateLoss()
    }

    override fun startCheckPickupFragment(
        chooseCarStatus: Boolean,
        callCarType: Int,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        destination: GISGeocodeObj?
    ) {
        // The analytics event fires before the activity check, so it is logged even when no page
        // is opened.
        setMixpanelEventForOriginSettingViewed()
        val currentActivity = callCarMapFragment.activity ?: return
        popBackTopFragment(currentActivity)
        val checkPickupFragment = CheckPickupFragment.newInstance()
        val bundle = Bundle().apply {
            putInt("KEY_CALL_CAR_TYPE", callCarType)
            putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)
            // Unlike startCallCarChoseFragment, the location is written even when it is null.
            putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", gisGeocodeObj)
            if (commonLocationType != null) {
                putInt("common_location_type", commonLocationType)
            }
            if (destination != null) {
                putSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", destination)
            }
        }
        checkPickupFragment.enterTransition = Fade()
        checkPickupFragment.arguments = bundle
        currentActivity.supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, checkPickupFragment, "CheckPickupFragment"
        ).addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * There is no early return here. If the activity is null, both the pop and the transaction are
     * skipped by the safe calls.
     */
    override fun startSuperAppRideCarFragment(
        vehicleObj: VehicleObj, isFromMultitask: Boolean, isFromCallCarSuccess: Boolean
    ) {
        val superAppRideCarFragment = SuperAppRideCarFragment()
        popBackTopFragment(callCarMapFragment.activity)
        superAppRideCarFragment.enterTransition = Fade()
        superAppRideCarFragment.arguments = Bundle().apply {
            putSerializable("CAR_DATA", vehicleObj)
            putBoolean("IS_FROM_MULTI_TASK", isFromMultitask)
            putBoolean("IS_FROM_CALL_CAR_SUCCESS", isFromCallCarSuccess)
        }
        callCarMapFragment.activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, superAppRideCarFragment)?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    override fun startJapanCallCarPage(chooseCarStatus: Boolean, callCarType: Int) {
        val activity = callCarMapFragment.activity ?: return
        val japanCallCarFragment =
            JapanCallCarChoseFragment.newInstance(chooseCarStatus, callCarType)
        val fragmentManager = activity.supportFragmentManager
        // The pop is queued before the replace below is committed, so the Japan chooser takes the
        // popped page's place.
        popBackTopFragment(activity)
        japanCallCarFragment.enterTransition = Fade()
        // The back-stack entry is named by the fragment's class name, so a later popBackStack with
        // that name can return here.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, japanCallCarFragment)
            .addToBackStack(JapanCallCarChoseFragment::class.java.name).commitAllowingStateLoss()
    }

    /**
     * The content is built from one or two messages. For example, with currentMemo "A" and
     * lastMemo null or empty, the dialog shows only the insert line. With a non-empty lastMemo it
     * adds a second line about deleting that memo. Closing the dialog calls cancelCallBack, the
     * same as the cancel button. isCancelable is false.
     */
    override fun showAutoInsertRemarkDialog(
        currentMemo: String,
        lastMemo: String?,
        confirmCallBack: () -> Unit,
        cancelCallBack: () -> Unit
    ) {
        val context = callCarMapFragment.context ?: return
        val fragmentManager = callCarMapFragment.childFragmentManager
        alertDialogBuilder.showTwoButtonPopupDialog(context = context,
            fragmentManager = fragmentManager,
            title = context.getString(R.string.call_car_order_detail_alert_title_memo),
            isCancelable = false,
            content = StringBuilder().apply {
                append(
                    context.getString(
                        R.string.call_car_order_detail_alert_content_memo, currentMemo
                    )
                )
                if (!lastMemo.isNullOrEmpty()) {
                    append("\n")
                    append(
                        context.getString(
                            R.string.call_car_order_detail_alert_content_memo_delete, lastMemo
                        )
                    )
                }
            }.toString(),
            confirmString = context.getString(R.string.call_car_order_detail_button_title_confirm),
            cancelString = context.getString(R.string.call_car_order_detail_button_title_cancel),
            cancelCallBack = cancelCallBack,
            confirmCallBack = confirmCallBack,
            closeCallBack = cancelCallBack)
    }

    /**
     * Uses the same two-button layout as the insert dialog, but with delete wording and a single
     * message built from lastMemo. Closing the dialog is treated as cancel.
     */
    override fun showDeleteRemarkDialog(
        lastMemo: String, confirmCallBack: () -> Unit, cancelCallBack: () -> Unit
    ) {
        val context = callCarMapFragment.context ?: return
        val fragmentManager = callCarMapFragment.childFragmentManager
        alertDialogBuilder.showTwoButtonPopupDialog(context = context,
            fragmentManager = fragmentManager,
            title = context.getString(R.string.call_car_order_detail_alert_title_delete),
            isCancelable = false,
            content = context.getString(
                R.string.call_car_order_detail_alert_content_delete, lastMemo
            ),
            confirmString = context.getString(R.string.call_car_order_detail_button_title_delete_confirm),
            cancelString = context.getString(R.string.call_car_order_detail_button_title_delete_cancel),
            cancelCallBack = cancelCallBack,
            confirmCallBack = confirmCallBack,
            closeCallBack = cancelCallBack)
    }

    override fun closePage() {
        // Leaves this page through the popBack extension on the map fragment.
        callCarMapFragment.popBack()
    }

    override fun startDesignatedDriveFragment(
        gisGeocodeObj: GISGeocodeObj?, customerInfo: CustomerInfo
    ) {
        // The fragment is created before the activity check, so a detached map fragment just
        // discards it.
        val fragment = DesignatedDriveFragment.newInstance()
        val activity = callCarMapFragment.activity ?: return
        fragment.enterTransition = Fade()
        val bundle = Bundle().apply {
            putSerializable(
                "KEY_CALL_CAR_LOCATED_GIS_OBJ",
                gisGeocodeObj
            )
            putSerializable(
                "CUSTOMER_INFO",
                customerInfo
            )
        }

        fragment.arguments = bundle

        val fragManager = activity.supportFragmentManager
        // Replaces the current page without popping the top entry first, so back returns to the
        // replaced page.
        fragManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .addToBackStack(null).commitAllowingStateLoss()
    }

    override fun startMoverInfoPage(continueFlow: () -> Unit) {
        val fragment = MoverInfoFragment.newInstance()
        // Mover info and the reservation result page are both committed with the literal tag
        // "javaClass".
        callCarMapFragment.commitPageWithUpDown(
            R.id.fragment_container,
            fragment,
            "javaClass"
        )
        // continueFlow runs whenever a result with key "CONTINUE_MOVER_FLOW" reaches this
        // listener. The result bundle is ignored.
        fragment.setFragmentResultListener("CONTINUE_MOVER_FLOW") { _, _ ->
            continueFlow()
        }
    }

    override fun openReservationResultPage(params: ReservationResultParams) {
        val fragment = ReservationFragment.newInstance(params)
        callCarMapFragment.commitPageWithUpDown(
            R.id.fragment_container,
            fragment,
            "javaClass"
        )
    }

    override fun launchPaymentDiscount(
        callCarType: CallCarType?,
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType?,
        selectedPayment: PaymentOptionType?,
        showInCarPayments: Boolean,
        isApplyPromotion: Boolean?,
        isEnableDiscount: Boolean?,
        selectedTicketObj: TicketObj?,
        selectPointDiscount: ArrayList<RewardPointsModel>?,
        onChangePaymentDiscountOption: (
            PaymentOptionType?,
            TicketObj?,
            List<RewardPointsModel>?
        ) -> Unit
    ) {
        val fragmentActivity =
            callCarMapFragment.activity ?: return
        // Both guards return before the callback is stored, so in those cases the previously
        // stored callback stays in place and no activity starts.
        if (callCarMapFragment.isAdded.not()) return
        // The callback must be stored before launching, because the launcher reads this field when
        // the result comes back.
        mResultOkCallBack = onChangePaymentDiscountOption
        val intent = PaymentDiscountActivity.getLaunchIntent(
            fragmentActivity, PaymentDiscountLaunchArgs.forRideSetting(
                RideSettingParams(
                    callCarType = callCarType,
                    orderInfoSvcType = orderInfoSvcType,
                    svcType = svcType,
                    selectedPayment = selectedPayment,
                    showInCarPayments = showInCarPayments,
                    isApplyPromotion = isApplyPromotion,
                    isEnableDiscount = isEnableDiscount,
                    selectedTicketObj = selectedTicketObj,
                    selectPointDiscount = selectPointDiscount
                )
            )
        )
        // The selection returns asynchronously through activityResultLauncher, not from this call.
        activityResultLauncher.launch(intent)
    }

    override fun startCallCarFragment(
        callCarType: CallCarType?,
        orderCompObj: OrderCompObj?,
        fee: Int?,
        tipIncreaseUnit: Int?,
        callCarAction: CallCarAction?,
        vehicleObj: VehicleObj?
    ) {
        val bundle = Bundle().apply {
            // A null type stays null. Otherwise the stored value is re-resolved through
            // CallCarType.valueOf from its value.
            putSerializable("CALL_CAR_TYPE", callCarType?.let {
                CallCarType.valueOf(it.value)
            })
            putSerializable("CALL_CAR_OBJECT", orderCompObj)
            // Fee and tip unit are boxed Ints written as Serializable, so a null argument is
            // stored as a null entry.
            putSerializable("BOTTOM_TIP", fee)
            putSerializable("TIP_INCREASE_UNIT", tipIncreaseUnit)
            putSerializable("CALL_CAR_VEHICLE_OBJECT", vehicleObj)
            putSerializable("CALL_CAR_ACTION", callCarAction)
        }
        val fragment = CallCarFragment()
        fragment.arguments = bundle
        callCarMapFragment.activity?.let {
            val fm = it.supportFragmentManager
            // Uses add, so the map page stays below. If the activity is null, nothing is
            // committed.
            fm.beginTransaction().add(R.id.fragment_container, fragment).addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun startRideSettingFragment(
        callCarType: CallCarType?, pickUp: GISGeocodeObj?, dropOff: GISGeocodeObj?
    ) {
        // The back-button target is fixed to TO_HOME_SERVICE for every ride setting opened from
        // the map.
        val rideSettingArgs = RideSettingArgs(
            callCarType = callCarType,
            pickUp = pickUp,
            dropOff = dropOff,
            backStack = BackBtnExecute.TO_HOME_SERVICE,
        )
        RideSettingNavigator.startRideSetting(callCarMapFragment, rideSettingArgs, false)
    }
}
