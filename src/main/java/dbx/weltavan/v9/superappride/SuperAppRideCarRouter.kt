/*
 * Routes navigation and dialogs for the ride-in-progress screen. It holds a nullable reference to
 * the ride fragment and turns router calls into fragment transactions, dialog shows, activity
 * launches and fragment results. Most methods resolve a fragment manager or context from that
 * reference and return silently when it is missing, so calls after unregister() do nothing.
 * Redispatch recovery pops the ride page and hands vehicle and order data to the call-car map
 * fragment through setFragmentResult. The get-into-car dialog is the only dialog kept in a field,
 * so later calls can dismiss or replace it; every other dialog is built fresh per call.
 */
package dbx.weltavan.v9.superappride

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import dbx.weltavan.R
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.GetIntoCarDialogFragment
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.sentAgainCallCarData
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment
import dbx.weltavan.v9.ride_settings.certified.SuperAppCertificationFragment
import dbx.weltavan.v9.superappride.dialog.FavoriteDriverBottomSheetFragment
import dbx.weltavan.v9.superappride.dialog.SuperAppDriverInfoDialogFragment
import dbx.weltavan.v9.superappride.dialog.SuperAppNotIntoCarDialogFragment
import dbx.weltavan.v9.superappride.model.RedispatchRecoveryData

/**
 * The fragment reference is a var so unregister() can clear it. alertDialogBuilder backs the
 * share-location and change-trip popups.
 */
class SuperAppRideCarRouter(
    private var superAppRideCarFragment: SuperAppRideCarFragment?,
    private val alertDialogBuilder: AlertDialogBuilder,
) : SuperAppRideCarContract.Router {

    /**
     * One instance is reused across startOnCarFragment and dismissOnCarFragment. It is swapped for
     * a new one only when it is still added at the next show request.
     */
    private var getIntoCarDialogFragment = GetIntoCarDialogFragment()

    /**
     * Returns true only when both the state checks and the pop-and-send step succeed. The &&
     * short-circuits, so nothing is popped when the checks fail.
     */
    override fun recoverRedispatchedTask(data: RedispatchRecoveryData): Boolean {
        // A null or non-resumed ride fragment ends recovery here with false. parentFragmentManager
        // is the manager that holds the ride page, so the pop below removes it.
        val fragment = superAppRideCarFragment?.takeIf { it.isResumed } ?: return false
        val fragmentManager = fragment.parentFragmentManager
        return canRecoverRedispatchedTask(fragment, fragmentManager, data.vehicleObj)
            && popRidePageAndSendRecovery(fragmentManager, data)
    }

    private fun popRidePageAndSendRecovery(
        fragmentManager: FragmentManager,
        data: RedispatchRecoveryData,
    ): Boolean {
        // The pop is synchronous, so the tag lookups below see the back stack after the ride page
        // is gone. The "FavoriteDriverDialog" sheet, if present, is dismissed next.
        if (!fragmentManager.popBackStackImmediate()) return false

        (fragmentManager.findFragmentByTag("FavoriteDriverDialog")
            as? FavoriteDriverBottomSheetFragment)?.dismiss()

        // The map fragment is found by its class name used as tag. If it is absent or of another
        // type, false is returned although the ride page has already been popped.
        val callCarMapFragment = fragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name)
            as? CallCarMapFragment
            ?: return false
        if (!callCarMapFragment.isAdded) return false

        // The receiver registered for the CallCarMap request key must read the nested
        // "key-redispatch-recovery" bundle to get both serialized objects.
        fragmentManager.setFragmentResult(
            FragmentConstants.CallCarMap.REQUEST_KEY,
            Bundle().apply {
                putBundle(
                    "key-redispatch-recovery",
                    Bundle().apply {
                        putSerializable("key-redispatch-vehicle", data.vehicleObj)
                        putSerializable("key-redispatch-order", data.redispatchOrderData)
                    },
                )
            },
        )
        return true
    }

    private fun canRecoverRedispatchedTask(
        fragment: SuperAppRideCarFragment,
        fragmentManager: FragmentManager,
        newVehicleObj: VehicleObj,
    ): Boolean {
        val isResumed = fragment.isResumed
        // popBackStackImmediate is not allowed once the manager has saved its state or been
        // destroyed, so both are excluded up front.
        val canUpdateFragmentUi = !fragmentManager.isStateSaved && !fragmentManager.isDestroyed
        // Identity check: the ride fragment must be what currently occupies fragment_container, so
        // the pop removes this page and not some other one.
        val isTopFragment = fragmentManager.findFragmentById(R.id.fragment_container) === fragment
        // Only three trip states qualify: searching, waiting and task in progress. Any other
        // traState value blocks recovery.
        val isRecoverableState = newVehicleObj.traState == TraStateType.SEARCHING_CAR.value ||
            newVehicleObj.traState == TraStateType.WAITING_CAR.value ||
            newVehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value

        return isResumed && canUpdateFragmentUi && isTopFragment && isRecoverableState
    }

    override fun startReportQuestionDialogFragment(
        vehicleObj: VehicleObj,
        onRequestRideAgain: () -> Unit,
        onContactUs: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // The activity-level manager hosts this dialog. A missing fragment or activity aborts
        // before any string is resolved.
        val fragmentManager = superAppRideCarFragment?.activity?.supportFragmentManager ?: return
        val bundle = Bundle().apply {
            // If context is null, each getString call yields null and that null is stored under
            // the key.
            putString("EXTRA_KEY_TITLE", superAppRideCarFragment?.context?.getString(R.string.takeCar_alertTitle_anyProblem))
            putString("EXTRA_KEY_ALERT_MESSAGE", superAppRideCarFragment?.context?.getString(R.string.takeCar_alertContext_anyProblem))
            putString("EXTRA_KEY_CONFIRM", superAppRideCarFragment?.context?.getString(R.string.takeCar_alertBtnTitle_notInTheCar))
            putString("EXTRA_KEY_NEGATIVE_ACTION", superAppRideCarFragment?.context?.getString(R.string.common_title_callService))
        }
        AlertPatternDialogFragment().apply {
            // Not cancelable, so the user must leave through one of the actions.
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                // Confirming chains straight into the not-in-car dialog. Its onGetIntoCar is the
                // default no-op because none is passed here.
                override fun onConfirmClick() {
                    callNotIntoCarDialogFragment(
                        vehicleObj,
                        onRequestRideAgain,
                        onCancel,
                    )
                }

                override fun onNegativeActionClick() {
                    onContactUs()
                }

                // Close, sub-action and message-link clicks are ignored in this flow.
                override fun onCloseClick() {
                    // no-op
                }

                override fun onSubActionClick() {
                    // no-op
                }

                override fun onMessageLinkUrlClick() {
                    // no-op
                }
            })
        }.let { it.show(fragmentManager, it.tag) }
    }

    override fun startDriverInfoDialogFragment(
        driverInfoObj: DriverInfoObj,
        svcType: OrderSrvType?,
        vehicleObj: VehicleObj?,
    ) {
        // The child manager scopes the dialog to the ride fragment. Only the vehicle's unionNa is
        // passed, and it is null when vehicleObj is null.
        superAppRideCarFragment?.childFragmentManager?.let {
            SuperAppDriverInfoDialogFragment.showDialog(
                it,
                driverInfoObj,
                vehicleObj?.unionNa,
                svcType,
            )
        }
    }

    override fun showAnnouncementWebView(url: String, title: String) {
        superAppRideCarFragment?.activity?.let { activity ->
            WebViewActivity.launch(activity, url, title)
        }
    }

    /**
     * The certification page slides into fragment_container with its class name as tag. Nothing
     * happens when the ride fragment reference is null.
     */
    override fun startDriverCertifiedFragment(certificationList: ArrayList<DriverInfoCertificationObj>?) {
        (SuperAppCertificationFragment.newInstance(certificationList).also { fragment ->
            superAppRideCarFragment?.let { destiFragment ->
                destiFragment.commitPageWithSliding(
                    R.id.fragment_container,
                    fragment,
                    SuperAppCertificationFragment::class.java.name
                )
            }
        })
    }

    override fun showShareCurrentLocationDialog(
        onConfirm: () -> Unit,
        onSubCall: () -> Unit,
        onCancel: () -> Unit,
        messageLinkUrlClick: () -> Unit,
    ) {
        // Both the fragment manager and the context are required. Either one missing ends the call
        // before the dialog is built.
        val fragmentManager = superAppRideCarFragment?.activity?.supportFragmentManager ?: return
        val context = superAppRideCarFragment?.context ?: return
        val content = context.getString(R.string.common_content_share_realtime_location)
        val title = context.getString(R.string.common_title_share_realtime_location)
        val allow = context.getString(R.string.common_title_share_location)
        val reject = context.getString(R.string.common_title_not_share_location)
        val linkUrl = context.getString(R.string.common_title_learn_more)
        val subCall = context.getString(R.string.common_title_not_share_location_one_time)

        // Each of the three buttons and the link forwards only to its own lambda. No other state
        // is touched here.
        alertDialogBuilder.showThreeButtonDialog(
            context = context,
            fragmentManager = fragmentManager,
            title = title,
            content = content,
            confirmString = allow,
            cancelString = reject,
            subString = subCall,
            urlMessageTitle = linkUrl,
            confirmCallBack = { onConfirm() },
            cancelCallBack = { onCancel() },
            subCallBack = { onSubCall() },
            messageLinkUrlClick = { messageLinkUrlClick() }
        )
    }

    override fun startRequestRideAgainActivity(
        callCarType: Int,
        orderCompObj: OrderCompObj,
    ) {
        // Only an added fragment gets the data. The int type is mapped to a CallCarType, and both
        // values are passed under fixed keys to sentAgainCallCarData.
        superAppRideCarFragment?.takeIf { it.isAdded }?.let { fragment ->
            val bundle = Bundle().apply {
                putSerializable(
                    "CALL_CAR_TYPE",
                    CallCarType.valueOf(callCarType),
                )
                putSerializable("CALL_CAR_OBJECT", orderCompObj)
            }
            fragment.sentAgainCallCarData(bundle)
        }
    }

    override fun launchChangeTripPage(currentVehicleInfo: VehicleObj, position: Int) {
        val context = superAppRideCarFragment?.context ?: return
        val fragmentManager = superAppRideCarFragment?.activity?.supportFragmentManager ?: return
        // The change-trip page opens only from this popup's confirm callback. Dismissing the popup
        // any other way leaves the ride page in place.
        alertDialogBuilder.showOneButtonPopupDialog(
            context = context,
            fragmentManager = fragmentManager,
            title = context.getString(R.string.takeCar_label_changeTrip),
            content = context.getString(R.string.quotation_alertcontent_changetrip),
            confirmCallBack = { launchChangeTripFragment(currentVehicleInfo, position) }
        )
    }

    private fun launchChangeTripFragment(currentVehicleInfo: VehicleObj, position: Int) {
        (ChangeTripV9Fragment.newInstance(currentVehicleInfo, position).also { fragment ->
            fragment.enterTransition = Fade()
            // also is inline, so this return exits launchChangeTripFragment itself. If the
            // activity is gone, no transaction is started.
            val fragmentManager =
                this.superAppRideCarFragment?.activity?.supportFragmentManager
                    ?: return
            // addToBackStack lets back navigation return to the ride page. commitAllowingStateLoss
            // permits the commit after state is saved, but the transaction can then be lost on
            // restore.
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        })
    }

    override fun goToAddPaymentMethodPage() {
        superAppRideCarFragment?.context?.let { context ->
            AddPaymentActivity.launch(context)
        }
    }

    override fun startOnCarFragment(
        vehicleObj: VehicleObj,
        onConfirm: () -> Unit,
        onNotInCar: () -> Unit,
    ) {
        // An instance that is still showing is dismissed and replaced. The new arguments and
        // listener then go onto a fragment that is not attached.
        if (getIntoCarDialogFragment.isAdded) {
            getIntoCarDialogFragment.dismissAllowingStateLoss()
            getIntoCarDialogFragment = GetIntoCarDialogFragment()
        }
        val bundle = Bundle().apply {
            putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
        }
        getIntoCarDialogFragment.arguments = bundle

        // Arguments and listener are set even when the show below is skipped.
        getIntoCarDialogFragment.isCancelable = false
        getIntoCarDialogFragment.setActionListener(object : GetIntoCarDialogFragment.ActionListener {
            override fun onConfirmClicked() {
                onConfirm()
            }

            override fun onNotGetInCarClicked() {
                onNotInCar()
            }
        })
        val destFragment = superAppRideCarFragment ?: return
        val fragmentManager = destFragment.childFragmentManager
        // show() commits a transaction, so it is attempted only while the fragment is added and
        // its state is not saved.
        if (destFragment.isAdded && !destFragment.isStateSaved) {
            // Flushes pending transactions, including an earlier dismissAllowingStateLoss, so the
            // tag lookup reflects the current dialogs.
            fragmentManager.executePendingTransactions()
            // Guards against a duplicate dialog, both by this instance and by any fragment already
            // holding the tag.
            if (!getIntoCarDialogFragment.isAdded && fragmentManager.findFragmentByTag(ON_CAR_DIALOG_TAG) == null) {
                getIntoCarDialogFragment.show(
                    fragmentManager,
                    ON_CAR_DIALOG_TAG,
                )
            }
        }
    }

    override fun dismissOnCarFragment() {
        // The instance is kept after dismissal, so the next startOnCarFragment reuses it rather
        // than creating a new one.
        if (getIntoCarDialogFragment.isAdded) {
            getIntoCarDialogFragment.dismissAllowingStateLoss()
        }
    }

    override fun startNotOnCarFragment(
        vehicleObj: VehicleObj,
        onRequestRideAgain: () -> Unit,
        onCancel: () -> Unit,
        onGetIntoCar: () -> Unit,
    ) {
        // Unlike the report flow, this path supplies a real onGetIntoCar callback.
        callNotIntoCarDialogFragment(
            vehicleObj,
            onRequestRideAgain,
            onCancel,
            onGetIntoCar,
        )
    }

    override fun finish() {
        // The safe call makes this a no-op after unregister().
        superAppRideCarFragment?.popBack()
    }

    override fun unregister() {
        // Dropping the reference makes every later call return early, so the router no longer
        // holds the fragment.
        superAppRideCarFragment = null
    }

    private fun callNotIntoCarDialogFragment(
        vehicleObj: VehicleObj,
        onRequestRideAgain: () -> Unit,
        onCancel: () -> Unit,
        onGetIntoCar: () -> Unit = { },
    ) {
        val fragmentManager = superAppRideCarFragment?.activity?.supportFragmentManager ?: return
        // Each call shows a new dialog on the activity's manager, with the vehicle serialized into
        // its arguments.
        SuperAppNotIntoCarDialogFragment().apply {
            val bundle = Bundle().apply {
                putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
            }
            arguments = bundle
            setActionListener(object : SuperAppNotIntoCarDialogFragment.NotIntoCarActionListener {
                override fun onCallCarAgain() {
                    onRequestRideAgain()
                }

                // invoke() targets the parameter, not this same-named member
                override fun onCancel() {
                    onCancel.invoke()
                }

                override fun onGetIntoCar() {
                    onGetIntoCar.invoke()
                }
            })
        }.let { it.show(fragmentManager, it.tag) }
    }

    private companion object {
        /**
         * The same tag is used to show the get-into-car dialog and to look it up when checking for
         * duplicates.
         */
        private const val ON_CAR_DIALOG_TAG = "GetIntoCarDialogFragment"
    }
}
