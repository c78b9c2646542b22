/*
 * Hosts the multiple-setting Compose screen. It reads an optional starting model from its
 * arguments and passes it, with the view model and a localized not-available message, to
 * MultipleSettingScreen. Leaving, by system back or by the screen's own callback, publishes the
 * view model's current model as a fragment result and then pops this fragment. Callers read the
 * result under RideSetting.REQUEST_KEY.
 */
package dbx.weltavan.v9.ride_settings.multiple_setting

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.R
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.util.CloudFirstStringUtil
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultipleSettingFragment : BaseV9Fragment() {
    companion object {
        const val EXTRA_KEY_SELECT_MORE_DATA = "EXTRA_KEY_SELECT_MORE_DATA"

        fun newInstance(moreData: MultipleSettingUIModel? = null): MultipleSettingFragment {
            val fragment = MultipleSettingFragment()
            // A null model is stored as a null entry, so onCreateView then reads back null for
            // mMoreData.
            fragment.arguments = bundleOf(EXTRA_KEY_SELECT_MORE_DATA to moreData)
            return fragment
        }
    }

    private var mMoreData: MultipleSettingUIModel? = null
    private val multipleSettingViewModel: MultipleSettingViewModel by viewModel()

    override fun onBackPressed(): Boolean {
        // The model is nested one level deep: the result's KEY_MULTIPLE_SETTING_UPDATE entry holds
        // a bundle whose KEY_MULTIPLE_SETTING_UI_MODEL entry is the model. A listener must unwrap
        // both levels.
        val multipleSettingUI = multipleSettingViewModel.getMultipleSettingUIModel()
        val bundle = Bundle()
        bundle.putSerializable(FragmentConstants.RideSetting.KEY_MULTIPLE_SETTING_UI_MODEL, multipleSettingUI)
        setFragmentResult(
            FragmentConstants.RideSetting.REQUEST_KEY,
            bundleOf(FragmentConstants.RideSetting.KEY_MULTIPLE_SETTING_UPDATE to bundle)
        )
        // The result is set before popping, so the listener under REQUEST_KEY receives it once the
        // previous screen resumes.
        popBack()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 33 offers a type-safe getSerializable overload
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mMoreData = arguments?.getSerializable(EXTRA_KEY_SELECT_MORE_DATA, MultipleSettingUIModel::class.java)
        } else {
            // On older APIs the untyped getter is cast with as?, giving null when the entry is
            // missing or of another type.
            mMoreData = arguments?.getSerializable(EXTRA_KEY_SELECT_MORE_DATA) as? MultipleSettingUIModel
        }
        // Resolved once per view creation, outside composition, and handed to the screen as a
        // plain string.
        val notAvailableMessage = CloudFirstStringUtil.getString(R.string.ride_settings_more_multiple_not_available)
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen's close callback goes through onBackPressed, so the same result is
                // published as on system back.
                MultipleSettingScreen(notAvailableMessage, multipleSettingViewModel, mMoreData) {
                    onBackPressed()
                }
            }
        }
    }
}
