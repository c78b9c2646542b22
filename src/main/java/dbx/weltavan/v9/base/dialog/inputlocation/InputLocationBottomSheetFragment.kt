/*
 * Shows a Compose bottom sheet where the user sets a name and memo for a geocoded location, then
 * reports the outcome to the caller through the Fragment Result API. showDialog registers a
 * listener on the calling fragment under CALL_BACK_REQUEST, then builds an instance whose
 * arguments carry the GISGeocodeObj as a Serializable. After the view is created, the fragment
 * injects its own ViewModel factory, gets an activity-scoped ViewModel and reads the location back
 * from arguments. The Compose callbacks forward edits to that ViewModel and, on confirm or close,
 * post a result where needed and dismiss.
 */
package dbx.weltavan.v9.base.dialog.inputlocation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.compose.components.InputLocationDialog
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.dialog.inputlocation.di.DaggerInputLocationBottomSheetComponent
import dbx.weltavan.v9.base.dialog.inputlocation.di.InputLocationBottomSheetComponent
import dbx.weltavan.v9.base.dialog.inputlocation.di.InputLocationBottomSheetModule
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetViewModel
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetViewModuleFactory
import javax.inject.Inject

class InputLocationBottomSheetFragment() : WeltaVanV9BottomSheetDialog() {
    private lateinit var viewModel: InputLocationBottomSheetViewModel
    /**
     * Assigned by component.inject in onViewCreated, separately from the base class injection done
     * in onCreate.
     */
    @Inject lateinit var inputLocationBottomSheetViewModuleFactory: InputLocationBottomSheetViewModuleFactory

    private val component: InputLocationBottomSheetComponent by lazy {
        DaggerInputLocationBottomSheetComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(InputLocationBottomSheetModule())
            .build()
    }

    private var gisGeocodeObj: GISGeocodeObj? = null

    /**
     * The confirm and close lambdas read viewModel and gisGeocodeObj when they run, not when this
     * method returns, so values set in onViewCreated reach them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Success posts true with no message, and the listener turns the missing message
                // into an empty string. Failure posts false with the text given to showErrorMsg.
                // Closing posts no result at all, so callBack is not invoked.
                InputLocationDialog(
                    viewModel = viewModel,
                    onNameChange = { name -> viewModel.setLocationName(name) },
                    onMemoChange = { memo -> viewModel.setLocationMemo(memo) },
                    onConfirm = {
                        viewModel.handleSetLocation(
                            gisGeocodeObj = gisGeocodeObj,
                            onSuccess = {
                                setFragmentResult(CALL_BACK_REQUEST, bundleOf(SET_FAVORITE_LOCATION to true))
                                dismissAllowingStateLoss()

                            },
                            showErrorMsg = {
                                setFragmentResult(CALL_BACK_REQUEST, bundleOf(SET_FAVORITE_LOCATION to false, SET_FAVORITE_LOCATION_MSG to it))
                                dismissAllowingStateLoss()
                            }
                        )
                    }, closeCallBack = {
                        viewModel.clearCloseLocationDialogData()
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        // 這邊使用activity作為viewmodel的擁有者
        activity?.let {
            // Scoping to the activity means the ViewModel and its state outlive this dialog and
            // are shared with any other user of that class in the same activity.
            viewModel = ViewModelProvider(it, inputLocationBottomSheetViewModuleFactory).get(InputLocationBottomSheetViewModel::class.java)
        }
        // A null arguments bundle, or a value of another type, yields null, which is passed to
        // handleSetLocation as it is.
        gisGeocodeObj = arguments?.getGisGeocodeObjExtra()
        // 點擊dialog外部或是系統返回 “不” 關閉此dialog
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ViewModel outlives this view, so it is told explicitly when the dialog's view is
        // destroyed.
        viewModel.onDestroyView()
    }

    companion object {
        private const val GIS_GEOCODE_OBJ = "gis_geocode_obj"
        private const val SET_FAVORITE_LOCATION = "set_favorite_location"
        private const val SET_FAVORITE_LOCATION_MSG = "set_favorite_location_msg"
        private const val CALL_BACK_REQUEST = "call_back_request"
        private fun newInstance(gisGeocodeObj: GISGeocodeObj): InputLocationBottomSheetFragment {
            val args = Bundle()
            args.putGisGeocodeObjExtra(gisGeocodeObj)
            InputLocationBottomSheetFragment().apply {
                arguments = args
                // The return inside apply leaves newInstance directly with the configured
                // fragment.
                return this
            }
        }

        /**
         * The listener is registered on the parentFragmentManager of fragment, while the dialog is
         * shown in the given manager; callBack fires only if both are the same manager.
         * Registering again with the same key replaces the earlier listener.
         */
        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            gisGeocodeObj: GISGeocodeObj,
            callBack: (Boolean, String) -> Unit,
        ) {
            // 接收輸入地點框結果的回調
            fragment.setFragmentResultListener(CALL_BACK_REQUEST) { requestKey, bundle ->
                if (requestKey == CALL_BACK_REQUEST) {
                    // An absent flag reads as false.
                    val setFavoriteLocationResult = bundle.getBoolean(SET_FAVORITE_LOCATION)
                    val setFavoriteLocationMsg = bundle.getString(SET_FAVORITE_LOCATION_MSG) ?: ""
                    callBack.invoke(setFavoriteLocationResult, setFavoriteLocationMsg)
                }
            }
            val dialog = newInstance(gisGeocodeObj)
            // A fresh fragment has no tag yet, so it is shown under a null tag; if the base show
            // skips because state was saved, callBack never fires.
            dialog.show(parentFragmentManager, dialog.tag)
        }

        private fun Bundle.putGisGeocodeObjExtra(value: GISGeocodeObj? = null) {
            // GISGeocodeObj must be Serializable for this call to compile.
            putSerializable(GIS_GEOCODE_OBJ, value)
        }

        @Suppress("DEPRECATION")
        private fun Bundle?.getGisGeocodeObjExtra(): GISGeocodeObj? {
            // The typed getSerializable overload exists only from API 33; older versions use the
            // deprecated untyped call with a safe cast.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this?.getSerializable(GIS_GEOCODE_OBJ, GISGeocodeObj::class.java)
            } else {
                this?.getSerializable(GIS_GEOCODE_OBJ) as? GISGeocodeObj
            }
        }
    }
}
