/*
 * Edits the addresses of an existing trip through a list of address edit texts, a bottom-sheet
 * list of suggested locations and a map pin, then gives the resulting address list to the
 * presenter. onViewCreated injects dependencies through the lazy Dagger component, binds the
 * presenter and the list behavior controller, then passes the fragment arguments to
 * presenter.onViewCreated; the presenter answers through the ChangeTripV9Contract.View overrides
 * here. Focus, click and typing events from ChangeTripEditTextAdapter go through
 * setTitleAndRecommendList and loadSuggestedLocationsList, where shouldLoadList decides whether
 * the presenter reloads suggestions. The fields firstEnter, currentFocusModel,
 * isSuggestedLocationsListDrawn and changeTripEditTextAdapter carry state between these callbacks,
 * so the edit-text adapter must exist before suggestion or next-step callbacks read it.
 */
package dbx.weltavan.v9.quotation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentChangeTripV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEdited
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.RecommendListScenarioType
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.extensions.moveMapLocationButton
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.collapse
import dbx.weltavan.v9.payment.views.expand
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import dbx.weltavan.v9.quotation.adapter.ChangeTripEditTextAdapter
import dbx.weltavan.v9.quotation.di.ChangeTripV9Component
import dbx.weltavan.v9.quotation.di.DaggerChangeTripV9Component
import dbx.weltavan.v9.quotation.extension.hideNavigationView
import dbx.weltavan.v9.quotation.extension.registerKeyboardSetting
import dbx.weltavan.v9.quotation.extension.removeAllKeyboardToggleListeners
import dbx.weltavan.v9.quotation.extension.setUpFragmentResultListener
import dbx.weltavan.v9.quotation.extension.setV9EditAddressListMap
import dbx.weltavan.v9.quotation.model.EditTextUIModel
import dbx.weltavan.v9.quotation.model.EditTextUIModel.AddressEditTextType
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController
import dbx.weltavan.v9.quotation.view.AddressListType

import javax.inject.Inject

class ChangeTripV9Fragment : BaseV9Fragment(), ChangeTripV9Contract.View {
    /**
     * Read by the focus callback and cleared by the first shouldLoadList call, so exactly one load
     * is forced no matter which event comes first.
     */
    private var firstEnter: Boolean = true//判斷是否為第一次進入頁面
    /**
     * Stays false until the recommend list view handles the message posted in onStart;
     * setFragmentResult hides the bottom sheet only after that.
     */
    private var isSuggestedLocationsListDrawn = false
    private val listType = AddressListType.ChangeTrip

    @Inject
    lateinit var presenter: ChangeTripV9Presenter

    @Inject
    lateinit var listBehaviorController: AddressListBehaviorController

    private lateinit var binding: FragmentChangeTripV9Binding
    private var changeTripEditTextAdapter: ChangeTripEditTextAdapter? = null

    /**
     * Assigned in setSuggestedLocationsList(LatLng); the autocomplete callback reads it only when
     * invoked, after that assignment.
     */
    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter//推薦地點

    /**
     * Last model reported by the focus callback; its input text decides whether a new focus
     * reloads suggestions, and its scenario type is sent with autocomplete requests.
     */
    private var currentFocusModel: EditTextUIModel? = null

    companion object {
        @JvmStatic
        fun newInstance(currentVehicleInfo: VehicleObj, position: Int): ChangeTripV9Fragment {
            // The vehicle and position are stored in arguments, which onViewCreated hands
            // unchanged to presenter.onViewCreated.
            return ChangeTripV9Fragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_GET_CAR_VEHICLE", currentVehicleInfo)
                    putInt("EXTRA_KEY_POSITION", position)
                }
            }
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so the first access must come after
     * attachment; it happens in onViewCreated.
     */
    val component: ChangeTripV9Component by lazy {
        val appComponent = (this.requireActivity().application as WeltaVanApplication).appComponent
        DaggerChangeTripV9Component.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangeTripV9Binding.inflate(inflater)
        initRegisterDispatchQuery(true)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before any presenter or controller call below, since both are
        // lateinit.
        component.inject(this)
        presenter.bindView(this)
        listBehaviorController.bindView(
            recommendListView = binding.recommendListView,
            chooseOnMapLayout = binding.chooseOnMaplayoutView.chooseOnMapLayout,
            nextStepLayout = binding.nextStepLayout.llNextStep,
            fragment = this
        )
        presenter.onViewCreated(arguments)
        binding.titleBarSubView.setStatusBarPadding(activity)
        // The vehicle list received here is kept by the presenter, not by the fragment.
        setReceiveVehicleObjListCallBack { vehicleObjs -> presenter.keepVehicleObjs(vehicleObjs) }
    }

    /*========== View ==========*/
    override fun onStart() {
        super.onStart()
        // Re-registered on every start; results for this request key are handled in
        // setFragmentResult.
        setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY) { _, bundle ->
            setFragmentResult(bundle)
        }
        binding.recommendListView.post {
            isSuggestedLocationsListDrawn = true
        }
    }


    /**
     * Each call builds a new adapter and replaces both add-button listeners, so the listeners
     * always act on the latest adapter.
     */
    override fun setEditTextRecyclerView(models: List<EditTextUIModel>) {
        binding.callCarEditBar.layoutManager = LinearLayoutManager(context)
        val adapter = setEditTextAdapter(models)
        changeTripEditTextAdapter = adapter
        // Adding a field reopens the bottom sheet and leaves the final step, because the address
        // list is no longer complete.
        binding.tvAddTerminal.setOnClickListener {
            adapter.addTerminalEditText()
            setBehaviorExpandWithoutHideable()
            presenter.resetFinalStep()
        }

        binding.tvAddStop.setOnClickListener {
            adapter.addStopEditText()
            setBehaviorExpandWithoutHideable()
            presenter.resetFinalStep()
        }
    }

    override fun isListExpanded(): Boolean {
        return listBehaviorController.checkListExpanded()
    }

    override fun setToolBarTitle(titleString: String) {
        binding.titleBarSubView.setTitleText(titleString)
    }

    override fun setSuggestedLocationsList(gisItemList: List<GISItemObj>?) {
        binding.recommendListView.submitSectionRecyclerList(gisItemList)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun setBottomSheetCallBack() {
        listBehaviorController.setBottomSheetCallBack(listType) {
            moveMapLocationButton(it)
        }
    }

    override fun initCallCarMapSetting(latLng: LatLng) {
        hideNavigationView()
        registerKeyboardSetting(binding.chooseOnMaplayoutView.chooseOnMapLayout)
        // setSuggestedLocationsList here is the LatLng overload, which installs the suggestion
        // adapter, not the override that submits a GIS item list.
        setV9EditAddressListMap()
        setSuggestedLocationsList(latLng)
        setNextStepClickListener()
        showKeyboard()
        setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
    }

    override fun setToolBarListener() {
        binding.titleBarSubView.setCloseListener {
            finishPage()
        }
    }

    override fun setBehaviorExpanded() {
        listBehaviorController.setBehaviorExpanded(listType)
    }

    override fun setBehaviorExpandWithoutHideable() {
        listBehaviorController.setBehaviorExpandWithoutHideable(listType)
    }

    override fun updateFocusPosition(focusPosition: Int) {
        changeTripEditTextAdapter?.updateFocusPosition(focusPosition)
    }

    /**
     * Switches the screen into the final step and returns the adapter's waypoints, or null if
     * setEditTextRecyclerView has not run yet.
     */
    override fun finalStep(): List<WayPoint>? {
        binding.nextStepLayout.llNextStep.visibility = VISIBLE
        binding.chooseOnMaplayoutView.chooseOnMapLayout.visibility = GONE//function : 隱藏地圖鍵盤按鈕
        setRecommendListViewChangeTripHintVisibility(true)
        setNextStepPrice(true)
        presenter.changeToolBarTitle(AddressEditTextType.FINAL_STEP)
        return changeTripEditTextAdapter?.getWayList()
    }

    override fun resetFinalStep() {
        // The map-keyboard and next-step layouts are swapped back only while the list is expanded;
        // the hint and button text are reset in every case.
        if (listBehaviorController.checkListExpanded()) {
            binding.chooseOnMaplayoutView.chooseOnMapLayout.visibility = VISIBLE//function : 顯示地圖鍵盤按鈕
            binding.nextStepLayout.llNextStep.visibility = GONE
        }
        setRecommendListViewChangeTripHintVisibility(false)
        setNextStepPrice(false)
    }

    override fun clearRecommendList() {
        binding.recommendListView.clearSectionAdapter()
        binding.recommendListView.findViewById<View>(R.id.textCenterMessage).visibility = GONE
        binding.chooseOnMaplayoutView.chooseOnMapLayout.visibility = GONE//function : 隱藏地圖鍵盤按鈕
        binding.nextStepLayout.llNextStep.visibility = VISIBLE
    }

    override fun setExpandCallBack(callBack: (() -> Unit)?) {
        listBehaviorController.setExpandCallBack(callBack)
    }

    override fun showGISObjEmptyToast() {
        showV9Toast(getString(R.string.common_address_text_incorrect_format))
    }

    override fun onDestroyView() {
        // The presenter is injected in onViewCreated; without this check, a view torn down before
        // that point would throw UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.unbindView()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same guard as in onDestroyView, since onDestroy can run without onViewCreated ever
        // having run.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
        activity?.let { StatusBarUtil.setStatusBarStyle(it, R.color.transparent) }
        removeAllKeyboardToggleListeners()
    }

    override fun onBackPressed(): Boolean {
        finishPage()
        return false
    }

    /*=========================================*/

    /*========== Private function ==========*/
    private fun finishPage() {
        presenter.finishPage(changeTripEditTextAdapter?.currentList)
    }

    private fun setChoseMapText(isStopAddress: Boolean) {
        binding.chooseOnMaplayoutView.textAboveKeyboardForChoosingLocationOnMap.setText(
            if (isStopAddress) R.string.call_car_choose_bottom_stop_off
            else R.string.call_car_choose_bottom_drop_off
        )
    }

    private fun setEditTextAdapter(models: List<EditTextUIModel>): ChangeTripEditTextAdapter {
        // All five callbacks close over this fragment's state, so the adapter must not outlive the
        // view binding.
        val adapter = ChangeTripEditTextAdapter(
            context = context,
            focusChangeCallBack = {
                val isFocusChange =
                    if (firstEnter) {
                        false
                    } else {
                        (it.recommendListScenarioType?.value == RecommendListScenarioType.ADD_STOP.value ||
                                it.recommendListScenarioType?.value == RecommendListScenarioType.ADD_END.value ||
                                it.recommendListScenarioType?.value == RecommendListScenarioType.EDIT_END.value)
                    }
                if (currentFocusModel?.inputContent != it.inputContent) {
                    setTitleAndRecommendList(it, isClearAllText = false, isFocusClickOnly = false, isFocusChange = isFocusChange)
                }
                it.locationInfo?.let { locationInfo -> moveMapPosition(locationInfo) }
                setChoseMapText(it.type == AddressEditTextType.TERMINAL)
                currentFocusModel = it
            },
            onInputTextOnClick = { isClearBtnVisible, model ->
                setBehaviorExpandWithoutHideable()
                setTitleAndRecommendList(model, isClearAllText = isClearBtnVisible, isFocusClickOnly = !isClearBtnVisible, isFocusChange = false)
            },
            addItemVisibleCallBack = {
                showAddAddressButtons(it)
            },
            inputEditTextCallBack = { model, isVisible ->
                if (model.isFocusStatus) {
                    // isVisible is passed on as isTextChange; when it is false with no other flag
                    // set, shouldLoadList returns false after first entry and only the final step
                    // is reset.
                    if (!model.inputContent.isNullOrEmpty() || !isVisible) {
                        //有文字或是點擊叉叉時
                        loadSuggestedLocationsList(
                            model,
                            isTextChange = isVisible,
                            isFocusClickOnly = false,
                            isClearAllText = false,
                            isFocusChange = false
                        )
                    } else {
                        //focus時文字為空
                        setTitleAndRecommendList(model, isClearAllText = true, isFocusClickOnly = false, isFocusChange = false)
                    }
                }
                when (model.type) {
                    AddressEditTextType.TERMINAL -> {
                        setMixpanelEventForAddressEdited("停靠點")
                    }
                    AddressEditTextType.STOP -> {
                        setMixpanelEventForAddressEdited("目的地")
                    }
                    else -> {}
                }
            },
            removeItemCallBack = {//地圖按鈕點擊將地圖鍵盤顯示
                setBehaviorExpandWithoutHideable()
            }
        )
        // The adapter is attached after the initial list is submitted, so the first layout already
        // shows the given models.
        adapter.submitList(models)
        binding.callCarEditBar.adapter = adapter
        return adapter
    }

    private fun setTitleAndRecommendList(
        model: EditTextUIModel,
        isClearAllText: Boolean,
        isFocusClickOnly: Boolean,
        isFocusChange: Boolean,
    ) {
        loadSuggestedLocationsList(model, isTextChange = false, isFocusClickOnly = isFocusClickOnly, isClearAllText = isClearAllText, isFocusChange = isFocusChange)
        changeToolBarTitle(model.type)
    }

    private fun changeToolBarTitle(type: AddressEditTextType) {
        presenter.changeToolBarTitle(type)
    }

    private fun loadSuggestedLocationsList(
        model: EditTextUIModel,
        isTextChange: Boolean,
        isFocusClickOnly: Boolean,
        isClearAllText: Boolean,
        isFocusChange: Boolean,
    ) {
        // The final step is reset on both paths, so any suggestion-related edit leaves the
        // final-step UI.
        if (!shouldLoadList(isTextChange, isClearAllText, isFocusClickOnly, isFocusChange)) {
            presenter.resetFinalStep()
            return
        }

        presenter.loadSuggestedLocationsList(
            useCache = false,
            position = model.recommendListScenarioType?.value ?: 0,
            inputString = model.inputContent,
            isTextChange = if (isFocusChange) {
                true
            } else {
                isTextChange
            }
        )
        presenter.resetFinalStep()
    }

    private fun shouldLoadList(
        isTextChange: Boolean,
        isClearAllText: Boolean,
        isFocusClickOnly: Boolean,
        isFocusChange: Boolean,
    ): Boolean {
        if (firstEnter) {
            firstEnter = false
            return true
        }
        // Loads only when the event is not a bare focus click and at least one of clear-all, text
        // change or focus change holds. Example: focus change alone gives (true) && (true), so it
        // loads; focus-click-only alone gives (false), so it does not; clear-all with
        // focus-click-only gives (true) && (true), so it loads.
        return (!isFocusClickOnly || isClearAllText || isTextChange) && (isClearAllText || isTextChange || isFocusChange)
    }

    private fun showAddAddressButtons(isShow: Boolean) {
        if (isShow) {
            binding.addTwoButtonGroup.expand(defaultDuration = 100)
        } else if (binding.addTwoButtonGroup.visibility != GONE) {
            binding.addTwoButtonGroup.collapse(defaultDuration = 100)
        }
    }

    private fun setNextStepPrice(isFinalStep: Boolean) {
        // The same button shows the price label in the final step and the next-step label
        // otherwise.
        val stringRes = if (isFinalStep) R.string.edit_complete_price else R.string.callCarNextStep_btnTitle_nextStep
        binding.nextStepLayout.btnNextStep.setText(stringRes)
    }

    private fun setRecommendListViewChangeTripHintVisibility(isShow: Boolean) {
        binding.recommendListView.findViewById<View>(R.id.cl_change_trip_hint).visibility = if (isShow) VISIBLE else GONE
    }

    private fun setNextStepClickListener() {
        binding.nextStepLayout.btnNextStep.setOnClickListener {
            // The presenter receives the adapter's current list, or null if no adapter exists yet.
            presenter.handleNextStepFlow(changeTripEditTextAdapter?.currentList)
        }
    }

    private fun setSuggestedLocationsList(latLng: LatLng) {
        //getListCallBack
        val suggestedLocationsListCallBack: () -> Unit = {

            val startAddress =
                changeTripEditTextAdapter?.currentList?.find { editTextUIModel -> editTextUIModel.type == AddressEditTextType.START }
            val latitude = startAddress?.locationInfo?.lat
            val longitude = startAddress?.locationInfo?.lng
            val focusPosition = changeTripEditTextAdapter?.currentList?.indexOfFirst { editTextUIModel ->
                editTextUIModel.isFocusStatus
            }
            var searchText: String? = null
            if (focusPosition != null && focusPosition >= 0) {
                searchText = changeTripEditTextAdapter?.currentList?.get(focusPosition)?.inputContent
            }

            presenter.getGooglePlaceAutocomplete(
                searchText,
                currentFocusModel?.recommendListScenarioType?.value ?: 0,
                latitude,
                longitude
            ) { gISGeocodeObj ->
                if (context != null) {
                    suggestedLocationsSectionAdapter.updateRecommendList(
                        context!!,
                        gISGeocodeObj
                    ) {
                        // Runs when the update finds nothing to show, switching the recommend list
                        // to its empty view.
                        binding.recommendListView.setListEmptyView(true)
                    }
                }
            }
        }

        //getRecommendItemClickListener
        val recommendItemClickListener = object : SuggestedLocationsSectionAdapter(arrayListOf(), false, latLng, suggestedLocationsListCallBack) {
            override fun onLocationItemClick(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
                presenter.checkSubItemModelProvider(subItemModel)
            }
        }

        suggestedLocationsSectionAdapter = recommendItemClickListener
        binding.recommendListView.setAdapter(suggestedLocationsSectionAdapter)
    }

    /**
     * Called back by the presenter with a chosen suggestion.
     */
    override fun onRecommendListClick(subItemModel: SubHierarchyModel) {
        setupMapMarkerAndGoToNextStep(subItemModel)
    }

    //setUpNextStep		顯示下一步按鈕
    private fun setupMapMarkerAndGoToNextStep(subItemModel: SubHierarchyModel) {
        hideKeyboard()
        // A suggestion without location info changes nothing and leaves the next-step button as it
        // was, but the sheet is still hidden.
        subItemModel.locationInfo?.let {
            changeTripEditTextAdapter?.updateAddress(it)
            moveMapPosition(it)
            setNextStepButtonEnable(true)
        }
        listBehaviorController.setBehaviorHidden()
    }

    private fun setFragmentResult(result: Bundle) {
        if (result.containsKey(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS)) {
            // From API 33 the typed getSerializable is used; older levels use the untyped call
            // with a safe cast, so a value of another type yields null and disables the next-step
            // button.
            val geoObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS, GISGeocodeObj::class.java)
            } else {
                result.getSerializable(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS) as? GISGeocodeObj
            }

            setNextStepButtonEnable(geoObj != null)
            changeTripEditTextAdapter?.updateAddress(geoObj)
            hideKeyboard()

            // 只有在推薦地點列表繪製完成後才收起底部list
            if (isSuggestedLocationsListDrawn) {
                listBehaviorController.setBehaviorHidden()
            }
        }

        // Checked after the address key, so when both keys are present the button ends up
        // disabled.
        if (result.containsKey(FragmentConstants.CallCarChose.KEY_BEFORE_EDIT_RECYCLER_ADDRESS)) {
            setNextStepButtonEnable(false)
        }
    }

    private fun setNextStepButtonEnable(enable: Boolean) {
        binding.nextStepLayout.btnNextStep.isEnabled = enable
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // Error messages use the change-trip title and a confirm label that leads back to editing.
        showHintDialog(
            errorMsg,
            title = getString(R.string.takeCar_label_changeTrip),
            confirmString = getString(R.string.back_to_change_trip)
        )
    }

    /*======================================*/
}
