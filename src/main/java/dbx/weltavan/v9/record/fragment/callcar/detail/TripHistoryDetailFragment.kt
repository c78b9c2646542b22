package dbx.weltavan.v9.record.fragment.callcar.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCustomerServiceClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoreClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForScreenShot
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceDescriptionClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTripDeleted
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.base.dialog.inputlocation.InputLocationBottomSheetFragment
import dbx.weltavan.v9.base.dialog.refusedriver.RefuseDriverBottomSheetFragment
import dbx.weltavan.v9.base.manager.InAppReviewManager
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.mine.profile.dialog.MenuBottomSheetFragment
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.mine.profile.model.MenuBottomSheetUIModel
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.extension.commitPageWithUpDown
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.rating.model.RatingModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.record.fragment.callcar.detail.di.DaggerTripHistoryDetailComponent
import dbx.weltavan.v9.record.fragment.callcar.detail.di.TripHistoryDetailComponent
import dbx.weltavan.v9.record.fragment.callcar.detail.di.TripHistoryDetailModule
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailUiState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailViewModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailViewModuleFactory
import dbx.weltavan.v9.record.fragment.callcar.detail.view.TripHistoryDetailScreen
import dbx.weltavan.v9.record.model.RecordItemData
import dbx.weltavan.v9.ride_settings.certified.SuperAppCertificationFragment
import dbx.weltavan.v9.superappride.dialog.SuperAppDriverInfoDialogFragment
import java.net.URLEncoder
import javax.inject.Inject

class TripHistoryDetailFragment : BaseV9Fragment() {
    @Inject
    lateinit var tripHistoryDetailViewModuleFactory: TripHistoryDetailViewModuleFactory

    private val component: TripHistoryDetailComponent by lazy {
        val applicationComponent =
            (requireActivity().application as WeltaVanApplication).appComponent
        DaggerTripHistoryDetailComponent.builder().appComponent(applicationComponent)
            .fragment(this).plus(TripHistoryDetailModule()).build()
    }

    private lateinit var viewModel: TripHistoryDetailViewModel

    private var jobId: String? = null
    private var driverNumber: String? = null

    /**
     * One dialog instance is kept per fragment and reused for every screenshot prompt.
     */
    private val permissionDialog = PermissionDialog()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TripHistoryDetailScreen(
                    viewModel = viewModel,
                    backPress = {
                        finishPage()
                    },
                    showMoreMenuDialog = { launchMoreMenuDialog() },
                    showDriverCertifiedFragment = { startDriverCertifiedFragment() },
                    showSetLocationDialog = { gisGeocodeObj, addressType: Int, index: Int ->
                        launchSetLocationDialog(
                            gisGeocodeObj, addressType, index
                        )
                    },
                    showDelLocationDialog = { idRes: Int, id: Long, index: Int ->
                        launchDelFavorLocationDialog(
                            idRes, id, index
                        )
                    },
                    setUpDriverFavorite = { isFavorite: Boolean -> setUpDriverFavorite(isFavorite) },
                    setUpRefuseDriver = { isRefuse: Boolean -> setUpRefuseDriver(isRefuse) },
                    startRateDriver = { startRatingPage() },
                    showCustomErrorMsg = {
                        showErrorMsg(it)
                        viewModel.resetLoadingState()
                    },
                    showScreenshotPermissionDialog = {
                        permissionDialog.showOnNeverAskSelectScreenshot(
                            context, parentFragmentManager
                        )
                    },
                    showDriverInfoPage = { startDriverInfoPage() },
                    showExpenseReportPage = { startExpenseReportPage() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content lambda set in onCreateView reads viewModel, but viewModel is only assigned
        // here. This relies on the ComposeView composing after onViewCreated has run.
        component.inject(this)
        activity?.let {
            // The ViewModel is scoped to the activity, so its state outlives this fragment and is
            // shared with other fragments of the activity. finishPage and onResume reset it for
            // that reason. If activity is null, viewModel stays uninitialized and any later access
            // throws.
            viewModel = ViewModelProvider(it, tripHistoryDetailViewModuleFactory).get(
                TripHistoryDetailViewModel::class.java
            )
        }

        setFragmentResultListener(
            CALL_BACK_SCREEN_SHOT
        ) { _, _ ->
            viewModel.setScreenShotFlag(true)
            // The flag is set before the event is logged. Service name may be null before the
            // detail has loaded.
            setMixpanelEventForScreenShot(viewModel.uiState.value.tripHistoryDetail?.serviceName)
        }

        // 費用資訊頁關閉回調
        setFragmentResultListener(REQUEST_KEY_EXPENSE_REPORT_CLOSED) { _, _ ->
            viewModel.setCanShowLoading(true)
        }
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Arguments are read on every resume, so the detail is fetched again each time the page
        // returns to the foreground. Before API 33, a mismatched type gives null through as?, and
        // jobId is then null.
        jobId = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(CALL_BACK_RECORD_ITEM_DATA, RecordItemData::class.java)
            } else {
                it.getSerializable(CALL_BACK_RECORD_ITEM_DATA) as? RecordItemData
            }
        }?.jobId
        driverNumber = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(CALL_BACK_RECORD_ITEM_DATA, RecordItemData::class.java)
            } else {
                it.getSerializable(CALL_BACK_RECORD_ITEM_DATA) as? RecordItemData
            }
        }?.driverNumber

        // The shared state is reset before the fetch, so data from a previously shown trip is not
        // kept.
        viewModel.initViewModelData()
        viewModel.getHistoryDetailData(jobId, driverNumber)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
    }

    private fun setUpDriverFavorite(isFavorite: Boolean) {
        // Both ids are required, so the nested lets below always run once this check passes.
        if (driverNumber == null || jobId == null) {
            return
        }
        driverNumber?.let { driverNumber ->
            jobId?.let { jobId ->
                viewModel.setDriverFavorite(driverNumber, isFavorite, jobId, true)
            }
        }
    }

    private fun setUpRefuseDriver(isRefuse: Boolean) {
        // isRefuse is the current state: a refused driver is un-refused directly, while refusing
        // first asks for a reason.
        if (isRefuse) {
            viewModel.removeRefusedDriver(isRefuse, driverNumber, jobId)
        } else {
            launchRefuseReasonDialog()
        }
    }

    private fun launchRefuseReasonDialog() {
        // The !! below rely on this null check.
        if (driverNumber != null && jobId != null) {
            RefuseDriverBottomSheetFragment.showDialog(
                this@TripHistoryDetailFragment,
                parentFragmentManager,
                driverNumber!!,
                jobId!!
            ) { isSuccess: Boolean, setRefuseErrorMsg: String ->
                if (isSuccess) {
                    // refuse is set before checkFavorite runs, so the check sees the driver as
                    // refused.
                    viewModel.setRefuse(true)
                    viewModel.checkFavorite()
                    context?.getString(R.string.history_title_refuse_driver_success)
                        ?.let { showV9Toast(it) }
                } else {
                    showErrorMsg(setRefuseErrorMsg)
                }
            }
        }
    }

    private fun launchMoreMenuDialog() {
        setMixpanelEventForMoreClicked()

        // The text, icon and color lists are parallel by index. Item n maps to MenuPositionType
        // FIRST, SECOND, THIRD in that order, and only the third item, delete, is red. FOURTH has
        // no item.
        val itemsText: ArrayList<String> = ArrayList()
        val itemsIcon: ArrayList<Int> = ArrayList()
        val colorIds: ArrayList<Int> = arrayListOf(
            R.color.gray_750, R.color.gray_750, R.color.primary_red
        )

        itemsText.add(getString(R.string.historyDetail_title_serviceDescription))
        itemsText.add(getString(R.string.common_title_callService))
        itemsText.add(getString(R.string.history_title_delete_record))

        itemsIcon.add(R.drawable.ic_info)
        itemsIcon.add(R.drawable.ic_btnsheet_support)
        itemsIcon.add(R.drawable.ic_btnsheet_trash_red)

        val sheetUIModel = MenuBottomSheetUIModel(
            title = getString(R.string.history_btn_title_call_car_details),
            itemsString = itemsText,
            itemsDrawable = itemsIcon,
            itemsColor = colorIds
        ) { position: MenuBottomSheetFragment.MenuPositionType ->
            when (position) {
                MenuBottomSheetFragment.MenuPositionType.FIRST -> {
                    setMixpanelEventForServiceDescriptionClicked(
                        viewModel.uiState.value.tripHistoryDetail?.serviceName
                    )
                    openServiceDescDialog()
                }

                MenuBottomSheetFragment.MenuPositionType.SECOND -> {
                    setMixpanelEventForCustomerServiceClicked(
                        viewModel.uiState.value.tripHistoryDetail?.serviceName
                    )
                    launchPhoneCallDialog()
                }

                MenuBottomSheetFragment.MenuPositionType.THIRD -> {
                    // System X orders cannot be deleted, so a toast is shown instead of the
                    // confirmation.
                    if (!viewModel.uiState.value.isSystemXOrder) {
                        launchDeleteHistoryDialog()
                    } else {
                        showV9Toast(getString(R.string.schedule_description_delete_record_toast_text))
                    }
                }

                MenuBottomSheetFragment.MenuPositionType.FOURTH -> {}
            }
        }

        MenuBottomSheetFragment.showDialog(this, parentFragmentManager, sheetUIModel)
    }

    private fun launchDeleteHistoryDialog() {
        val dialogModel = ButtonPopupDialogUIModel(
            title = getString(R.string.history_title_delete_record),
            content = getString(R.string.history_alert_content_del_call_car_record),
            primaryBtnTitle = context?.getString(R.string.alert_button_confirm),
            secondBtnTitle = context?.getString(R.string.alert_button_cancel)
        )

        ButtonBottomSheetFragment.showDialog(
            this@TripHistoryDetailFragment,
            parentFragmentManager,
            dialogModel,
            onConfirmCallBack = {
                jobId?.let {
                    viewModel.deleteRideHistory(it) {
                        setMixpanelEventForTripDeleted(
                            viewModel.uiState.value.tripHistoryDetail?.serviceName
                        )
                        // The delete result reaches the listener that newInstance registers on
                        // RecordListFragment. That only works while both fragments use the same
                        // parent fragment manager.
                        setFragmentResult(
                            CALL_BACK_DEL_RIDE_HISTORY, bundleOf()
                        )
                    }
                }
            })
    }

    private fun openServiceDescDialog() {
        var helperPagePref: HelperPagePrefs? = null
        // Prefs are only created while the fragment is attached. With no stored URL, nothing
        // opens.
        if (context != null) {
            helperPagePref = HelperPagePrefs()
        }

        helperPagePref?.getGetHelpPageObjURL(HelperPagePrefsKey.SERVICELINE_KEY)
            ?.let { url -> activity?.let { WebViewActivity.launch(it, url) } }
    }

    private fun launchSetLocationDialog(
        gisGeocodeObj: GISGeocodeObj, addressType: Int, index: Int = 0
    ) {
        InputLocationBottomSheetFragment.showDialog(
            this@TripHistoryDetailFragment,
            parentFragmentManager,
            gisGeocodeObj
        ) { setLocation: Boolean, errMsg: String ->
            if (setLocation) {
                showV9Toast(getString(R.string.history_title_save_success))
                viewModel.setFavoriteAddress(addressType, index)
                // The detail is reloaded after saving so the favorite address state shown matches
                // the server.
                viewModel.getHistoryDetailData(jobId, driverNumber, false)
            } else {
                showErrorMsg(errMsg)
            }
        }
    }

    private fun launchDelFavorLocationDialog(addressType: Int, id: Long, index: Int = 0) {
        val dialogModel = ButtonPopupDialogUIModel(
            title = getString(R.string.history_title_del_favor_place),
            content = getString(R.string.history_content_del_favor_place),
            primaryBtnTitle = getString(R.string.common_alert_button_del),
            secondBtnTitle = context?.getString(R.string.alert_button_cancel)
        )

        ButtonBottomSheetFragment.showDialog(
            this@TripHistoryDetailFragment,
            parentFragmentManager,
            dialogModel,
            onConfirmCallBack = {
                viewModel.handleDelLocation(addressType, id, index)
            })
    }

    private fun startRatingPage() {
        activity?.also {
            // This holds the pending in-app review task for this job, or null when there is none.
            val reviewTaskModel =
                InAppReviewManager.getReviewTaskModelList().find { it.jobID == jobId }

            val ratingModel = RatingModel().apply {
                // A missing rate gives a null rating rather than 0.
                rating = viewModel.uiState.value.tripHistoryDetail?.rate?.toFloat()
                isFromHistory = true
                isFavorite = viewModel.uiState.value.isFavorite
                isRefused = viewModel.uiState.value.isRefuse
                this.reviewTaskModel = reviewTaskModel
            }

            val paymentSuccessModel = PaymentSuccessModel().apply {
                driverNo = driverNumber
                // The qualified this is needed because PaymentSuccessModel has its own jobId
                // inside apply.
                jobId = this@TripHistoryDetailFragment.jobId
                this.ratingModel = ratingModel
            }

            PaymentResultActivity.launchForRating(it, paymentSuccessModel)
        }
    }

    private fun launchPhoneCallDialog() {
        val itemsText: ArrayList<String> = ArrayList()
        val itemsIcon: ArrayList<Int> = ArrayList()
        val colorIds = arrayListOf(R.color.gray_750)

        itemsText.add("\u901A\u8A71 12345")

        itemsIcon.add(R.drawable.ic_btnsheet_call_phone)

        val sheetUIModel = MenuBottomSheetUIModel(
            title = getString(R.string.common_title_callService),
            itemsString = itemsText,
            itemsDrawable = itemsIcon,
            itemsColor = colorIds
        ) {
            // '#' is percent-encoded to %23, because a raw '#' in a tel: URI would start the
            // fragment and cut the number short.
            val encodedHash: String =
                URLEncoder.encode("#31#12345", "UTF-8")
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            @SuppressLint("IntentReset") val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:$encodedHash")
            startActivity(intent)
        }

        MenuBottomSheetFragment.showDialog(this, parentFragmentManager, sheetUIModel)
    }

    private fun startDriverCertifiedFragment() {
        val badges = viewModel.uiState.value.tripHistoryDetail?.driverDetailObj?.agentBadge
        val driverCertifiedFragment =
            SuperAppCertificationFragment.newInstance(badges?.let { ArrayList(it) }, false)
        commitPageWithSliding(
            R.id.record_fragment_container,
            driverCertifiedFragment,
            SuperAppCertificationFragment::class.java.name
        )
    }

    private fun startExpenseReportPage() {
        // Loading updates stay paused while the expense page is shown. The
        // REQUEST_KEY_EXPENSE_REPORT_CLOSED listener sets canShowLoading back to true.
        viewModel.resetLoadingState()
        // 費用資訊頁顯示時暫停載入狀態更新
        viewModel.setCanShowLoading(false)

        // Missing ids are passed as empty strings and a missing amount as 0, so the page always
        // gets non-null values.
        val fragment = ExpenseReportFragment.newInstance(
            jobId = jobId.orEmpty(),
            driverNumber = driverNumber.orEmpty(),
            actualAmount = viewModel.uiState.value.tripHistoryDetail?.actualAmount ?: 0,
            expenseReportSwitchFlag = viewModel.expenseReportSwitchFlag
        )

        // 事件 (商用報帳)：點選舊版費用詳情頁 / 新版報帳頁入口
        viewModel.setAnalyticsEventBusinessExpenseEntryClicked(
            isExpenseStatus = viewModel.expenseReportSwitchFlag,
            jobId = jobId.orEmpty()
        )

        commitPageWithUpDown(
            R.id.record_fragment_container,
            fragment,
            ExpenseReportFragment::class.java.name
        )
    }

    private fun startDriverInfoPage() {
        // childFragmentManager ties the dialog to this fragment rather than to its parent.
        SuperAppDriverInfoDialogFragment.showDialog(
            supportFragmentManager = childFragmentManager,
            driverInfoObj = viewModel.uiState.value.driverInfoObj,
            carGroup = viewModel.uiState.value.tripHistoryDetail?.driverDetailObj?.carGroup,
            svcType = viewModel.uiState.value.tripHistoryDetail?.serviceType?.let { OrderInfoSvcType.transformOrderSrvType(it) }
        )
    }

    private fun showErrorMsg(errorMsg: String?) {
        // A null message falls back to the generic error text.
        val finalMsg = errorMsg ?: getString(R.string.result_error_dedicated)
        showHintDialog(finalMsg)
    }

    private fun finishPage() {
        // These are reset before popping because the activity-scoped ViewModel would otherwise
        // carry this trip's state into the next detail page.
        viewModel.setFirstIntoHistoryDetailPage(true)
        viewModel.initViewModelData()
        viewModel.closeToast()
        hideV9Toast()
        popBack()
    }

    companion object {
        const val CALL_BACK_RECORD_ITEM_DATA = "call_back_record_item_data"
        const val CALL_BACK_SCREEN_SHOT = "call_back_screen_shot"
        const val CALL_BACK_DEL_RIDE_HISTORY = "call_back_del_ride_history"
        const val REQUEST_KEY_EXPENSE_REPORT_CLOSED = "REQUEST_KEY_EXPENSE_REPORT_CLOSED"

        @JvmStatic
        fun newInstance(
            fragment: Fragment, contentData: RecordItemData, callBack: () -> Unit
        ): TripHistoryDetailFragment {
            // The listener is registered on the list fragment each time a detail page is created.
            // A later registration for the same key replaces the earlier one. callBack runs before
            // the list fragment pops back.
            fragment.setFragmentResultListener(
                CALL_BACK_DEL_RIDE_HISTORY
            ) { requestKey: String, _: Bundle ->
                if (requestKey == CALL_BACK_DEL_RIDE_HISTORY) {
                    callBack()
                    fragment.popBack()
                }
            }

            val tripHistoryDetailFragment = TripHistoryDetailFragment()
            val bundle = Bundle()
            // RecordItemData must be Serializable to be stored in the arguments bundle.
            bundle.putSerializable(CALL_BACK_RECORD_ITEM_DATA, contentData)
            tripHistoryDetailFragment.arguments = bundle
            return tripHistoryDetailFragment
        }
    }
}
