/*
 * Hosts a TravelRemarkScreen in a fragment and passes the remark back to the caller through the
 * fragment result API. newInstance packs car mode, call car type, reservation flag and any
 * preselected remark into the arguments. onCreateView reads them back, logs a view event and
 * builds the screen. The screen's back callback and onBackPressed both end in popBack. The
 * returned remark comes from the view model's current UI state, not from the arguments.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForNoteSettingViewed
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TravelRemarkFragment : BaseV9Fragment() {

    private val viewModel by viewModel<TravelRemarkViewModel>()

    private var carMode: OrderInfoSvcType? = null
    private var callCarType: CallCarType? = null
    private var isReserve: Boolean = false
    private var selectRemarkData: TravelRemarkUIModel? = null

    companion object {

        const val EXTRA_KEY_CALL_CAR_MODE = "EXTRA_KEY_CALL_CAR_MODE"
        const val EXTRA_KEY_IS_RESERVE = "EXTRA_KEY_IS_RESERVE"
        const val EXTRA_KEY_SELECT_REMARK_DATA = "EXTRA_KEY_SELECT_REMARK_DATA"
        const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"

        fun newInstance(
            carMode: OrderInfoSvcType?,
            selectRemarkData: TravelRemarkUIModel? = null,
            callCarType: CallCarType? = null,
            isReserve: Boolean = false
        ): TravelRemarkFragment {
            // A null carMode, selectRemarkData or callCarType is stored as a null entry and read
            // back as null.
            return TravelRemarkFragment().apply {
                arguments = bundleOf(
                    EXTRA_KEY_CALL_CAR_MODE to carMode,
                    EXTRA_KEY_CALL_CAR_TYPE to callCarType,
                    EXTRA_KEY_IS_RESERVE to isReserve,
                    EXTRA_KEY_SELECT_REMARK_DATA to selectRemarkData,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On API 33 and above the typed getSerializable overload is used. Older versions use the
        // untyped call with a safe cast, so a missing or mismatched value yields null instead of
        // throwing.
        carMode =
            arguments?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(EXTRA_KEY_CALL_CAR_MODE, OrderInfoSvcType::class.java) else it.getSerializable(EXTRA_KEY_CALL_CAR_MODE) as? OrderInfoSvcType }
        callCarType =
            arguments?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(EXTRA_KEY_CALL_CAR_TYPE, CallCarType::class.java) else it.getSerializable(EXTRA_KEY_CALL_CAR_TYPE) as? CallCarType }
        // getBoolean already returns false for an absent key, so the elvis only covers arguments
        // being null.
        isReserve = arguments?.getBoolean(EXTRA_KEY_IS_RESERVE) ?: false
        selectRemarkData =
            arguments?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(EXTRA_KEY_SELECT_REMARK_DATA, TravelRemarkUIModel::class.java) else it.getSerializable(EXTRA_KEY_SELECT_REMARK_DATA) as? TravelRemarkUIModel }
        // Runs on every view creation, so a view recreated from the back stack logs the event
        // again.
        setAnalyticsEventForNoteSettingViewed(callCarType, carMode, isReserve)

        return ComposeView(requireContext()).apply {
            setContent {
                TravelRemarkScreen(
                    carMode = carMode,
                    callCarType = callCarType,
                    isReserve = isReserve,
                    selectRemarkData = selectRemarkData,
                    isAddStatusBarPadding = isSetStatusBar()
                ) {
                    // The screen's back action logs the click, then takes the same
                    // result-returning path as a system back.
                    setAnalyticsEventForLastPageClicked()
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Status bar padding is requested only on API 30 (R) and above.
     */
    private fun isSetStatusBar(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    override fun onBackPressed(): Boolean {
        val state = viewModel.uiState.value
        val model = state.travelRemarkUIModel
        // With no model in the UI state, the fragment leaves without posting any result.
        if (model == null) {
            popBack()
            return false
        }
        // Hand the edited remark back to the requesting fragment before leaving
        val bundle = Bundle().apply {
            putSerializable(FragmentConstants.RideSetting.KEY_TRAVEL_REMARK_UI_MODEL, model)
        }
        // The remark bundle is nested under KEY_TRAVEL_REMARK_UPDATE inside the result. A listener
        // on REQUEST_KEY must unwrap two levels to reach KEY_TRAVEL_REMARK_UI_MODEL.
        setFragmentResult(
            FragmentConstants.RideSetting.REQUEST_KEY,
            bundleOf(FragmentConstants.RideSetting.KEY_TRAVEL_REMARK_UPDATE to bundle)
        )
        popBack()
        return false
    }
}
