package dbx.weltavan.v9.car.call_car_chose

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Preconditions
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dbx.weltavan.databinding.FragmentChoseAddressBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.check_pickup.CheckPickUpLocationAdapter
import dbx.weltavan.v9.car.di.callcarchose.CallCarChoseComponent
import dbx.weltavan.v9.car.di.callcarchose.DaggerCallCarChoseComponent
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.car.model.callcar.CallCarChoseType
import dbx.weltavan.v9.car.new_ride_setting.RideSettingArgs
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController
import javax.inject.Inject

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {

    @Inject
    lateinit var presenter: CallCarChosePresenter

    @Inject
    lateinit var listBehaviorController: AddressListBehaviorController

    @Inject
    lateinit var commonBean: CommonBean

    private var bottomNavigationViewVisibility = View.GONE
    private var isFromWhereDoYouWantToGo: Boolean? = null
    private var isFromCommonLocation: Boolean? = null
    private var commonLocationType: Int? = null
    private var choseType = ChoseType.BOTH
    var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value
    lateinit var binding: FragmentChoseAddressBinding
    var isCanShowInitToast = false
    private var isSuggestedLocationsListDrawn = false
    private var onBackPressedFinish = false
    var isNoUpdateListForClickMoreResultBtn = false
    private var isChineseAddress: Boolean? = null
    private var chooseCarStatus: Boolean? = null
    private var isEditAddressAndNextStepBtnUpdated = false
    private var suggestedScenarioType = ScenarioType.PICK_UP.value
    private var setCallCarChoseGone = false
    private var isFromRideSettingByAddressPin: Boolean? = null

    lateinit var callCarChoseModel: CallCarChoseModel
    lateinit var editRecyclerAdapter: EditRecyclerAdapter
    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter
    private var commonLocationAdapter: CheckPickUpLocationAdapter? = null
    private var pickupGisGeocodeObj: GISGeocodeObj? = null
    lateinit var toolbarWrapper: ToolbarWrapper

    override fun getBottomNavigationViewVisibility(): Int = bottomNavigationViewVisibility

    override fun setBottomNavigationViewVisibility(bottomNavigationViewVisibility: Int) {
        this.bottomNavigationViewVisibility = bottomNavigationViewVisibility
    }

    /**
     * Built lazily on first access. It throws if the fragment is detached or the application is
     * not WeltaVanApplication.
     */
    val component: CallCarChoseComponent by lazy {
        DaggerCallCarChoseComponent.builder().appComponent((activity?.application as WeltaVanApplication).appComponent)
                .fragment(this)
                .build()
    }

    /**
     * Registered as a property initializer because the launcher must exist before the fragment is
     * created. On RESULT_OK the presenter cache is cleared first, so the reload that follows is
     * not served from stale data.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.clearCache()
            presenter.getSuggestedLocations("",1,true,Int.MAX_VALUE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens on the activity's back stack. When this fragment is visible again and no
        // RideSettingFragment is found in the parent manager, the result listener is set up again.
        requireActivity()
            .supportFragmentManager
            .addOnBackStackChangedListener {
                if (isVisible) {
                    val fragmentManager : FragmentManager = parentFragmentManager
                    if (fragmentManager.findFragmentByTag(RideSettingFragment::class.java.name) == null) {
                        setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)
                    }
                }
            }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CallCarChoseFragment()
        /**
         * Indexes into the edit address list: 0 is pick-up and 1 is drop-off.
         */
        const val PICKUP_POSITION = 0
        const val DROPOFF_POSITION = 1
        const val IS_BACK_FROM_RIDE_SETTING_ADDRESS_PIN = "is_back_from_ride_setting_address_pin"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChoseAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {

        super.onFragmentResult(requestKey, result)

        // Only one request key is handled. Any other key throws IllegalStateException.
        Preconditions.checkState(FragmentConstants.CallCarChose.REQUEST_KEY == requestKey)

        // A result bundle may carry several of the keys checked below. Each one is handled on its
        // own, in this order.
        val isGISGeocodeObjResult =
            result.containsKey(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS)
        if (isGISGeocodeObjResult) {
            // API 33+ uses the typed getSerializable overload. Older versions cast with as?, so a
            // value of the wrong type becomes null rather than throwing.
            val gisGeocodeObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS, GISGeocodeObj::class.java)
            } else {
                result.getSerializable(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS) as? GISGeocodeObj
            }

            LogTool.e("data : ${Gson().toJson(gisGeocodeObj)}")
            LogTool.d("current : ${callCarChoseModel.currentItemPosition}")

            setGISGeocodeObjValidFromMap(gisGeocodeObj)

            editRecyclerAdapter.setEditAddressGray(false)
            editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, gisGeocodeObj)

            // 更新使用者當下位置
            if (callCarChoseModel.currentItemPosition == PICKUP_POSITION) {
                // If no geocode object arrived, the last known coordinates are reused. Writing
                // them back below then leaves the stored location unchanged.
                val currentLatitude = gisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude
                val currentLongitude = gisGeocodeObj?.lng ?: commonBean.mapConfig.lastKnowLongitude
                suggestedLocationsSectionAdapter.updateUserLocation(
                    LatLng(currentLatitude, currentLongitude)
                )
                commonBean.mapConfig.lastKnowLatitude = currentLatitude
                commonBean.mapConfig.lastKnowLongitude = currentLongitude
                commonBean.mapConfig.pickUpLatLng = LatLng(currentLatitude, currentLongitude)
            }
            // Next step is enabled only when a geocode object was actually received.
            setNextStepButtonEnable(gisGeocodeObj != null)
            // Makes setEditAddressAndNextStepBtnEnable a no-op until a before-edit result resets
            // this flag, so a later after-edit result cannot override this state.
            isEditAddressAndNextStepBtnUpdated = true
            callCarChoseModel.currentEditRecyclerModel = editRecyclerAdapter.item
            hideKeyboard()

            // Hiding is skipped until onStart's posted callback has marked the suggested list as
            // laid out.
            if (isSuggestedLocationsListDrawn) listBehaviorController.setBehaviorHidden()
        }

        val isBeforeEdit = result.containsKey(FragmentConstants.CallCarChose.KEY_BEFORE_EDIT_RECYCLER_ADDRESS)
        if (isBeforeEdit) {
            isEditAddressAndNextStepBtnUpdated = false
            editRecyclerAdapter.setEditAddressGray(true)
            editRecyclerAdapter.notifyItemChanged(callCarChoseModel.currentItemPosition)
            setNextStepButtonEnable(false)
        }

        val isAfterEdit = result.containsKey(FragmentConstants.CallCarChose.KEY_AFTER_EDIT_RECYCLER_ADDRESS)
        if (isAfterEdit) {
            setEditAddressAndNextStepBtnEnable()
        }

        // Handle the result of a Ride Setting update
        if (result.containsKey(FragmentConstants.CallCarChose.KEY_RIDE_SETTING_UPDATED)) {
            val resultBundle = result.getBundle(FragmentConstants.CallCarChose.KEY_RIDE_SETTING_UPDATED)

            resultBundle?.let { bundle ->
                val rideSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("ARG_RIDE_SETTING", RideSettingArgs::class.java)
                } else {
                    bundle.getSerializable("ARG_RIDE_SETTING") as? RideSettingArgs
                }

                // Only the presence of the ride setting matters here. Its contents are not read.
                rideSetting?.let { _ ->
                    if (binding.imageBack.isVisible && choseType.isBoth()) {
                        // Skip auto-focus to destination for airport taxi
                        val isCurrentlyAirportTaxi = currentCarCarType == CallCarType.AIRPORT_TAXI.value
                        // Airport taxi keeps focus where it is instead of jumping to the drop-off
                        // field.
                        if (!isCurrentlyAirportTaxi) {
                            focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
                        }
                    }

                    // Set up again after returning from ride setting, so later results with this
                    // key are still delivered.
                    setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)
                    setCallCarChoseVisibleFlow()
                }
            }
        }
    }

    private fun setEditAddressAndNextStepBtnEnable() {
        // Skipped when a map result has already set the address and button state.
        if (isEditAddressAndNextStepBtnUpdated) return
        if (editRecyclerAdapter.editAddressGray) {
            editRecyclerAdapter.setEditAddressGray(false)
            editRecyclerAdapter.notifyItemChanged(callCarChoseModel.currentItemPosition)
        }
        val editRecyclerModel = callCarChoseModel.currentEditRecyclerModel
        val isGISGeocodeObjNotNull =
            editRecyclerModel.getOrNull(callCarChoseModel.currentItemPosition)?.locationInfo != null
        setNextStepButtonEnable(isGISGeocodeObjNotNull)
    }

    override fun onStart() {
        super.onStart()
        LogTool.i("onStart")
        // Repeated on every start, so results arrive after returning from other screens.
        setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)

        // Mark the suggested locations list as drawn once it has been laid out
        binding.recommendListView.post {
            isSuggestedLocationsListDrawn = true
        }
    }

}
