/*
 * Lets the user pick or edit a favorite address on a Google map and hands the result back to the
 * favorites list. The fragment acts as a passive view. initView reads the arguments, injects
 * dependencies and binds a FavorMapPresenter, which then drives the screen through
 * FavorMapContract.View callbacks such as setAddressTextView, moveMapCamera, addPolygon and
 * applySuggestedLocation. onViewCreated wires the title bar, a one-row address editor, the
 * suggestion list and the bottom-sheet controller, then requests location permission; the
 * GoogleMap reaches the presenter only from onMapCreated. The chosen address is held in
 * newGISGeocodeObj and copied into myFavoriteAddressObj when the confirm button is pressed, where
 * an id above zero edits a favorite and any other id adds one.
 */
package dbx.weltavan.v9.mine.favor.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentFavorMapBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventLocationMoreResultsClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventLocationOnMapClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventMapRecenterClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEdited
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.checkMultiplePermissions
import dbx.weltavan.v9.base.common.extension.checkPermission
import dbx.weltavan.v9.base.common.extension.checkResultLauncher
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.common.extension.locationPermissionsState
import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.extensions.setChooseAddressData
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.mine.favor.extensions.favorLeaveMethod
import dbx.weltavan.v9.mine.favor.extensions.setFavorTitleBar
import dbx.weltavan.v9.mine.favor.map.di.DaggerFavorMapComponent
import dbx.weltavan.v9.mine.favor.map.di.FavorMapComponent
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController
import dbx.weltavan.v9.quotation.view.AddressListType
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 我的最愛-在地圖上編輯地址
 *
 * 如果點選的是已儲存的最愛點, myFavoriteAddressObj?.id 會大於 0
 * 反之為新增的最愛點(點選最愛清單的新增項目), id 不大於 0
 */
class FavorMapFragment : BaseFragment(), FavorMapContract.View {

	companion object {
		/**
		 * Pause in milliseconds that applySuggestedLocation waits between jumping the camera to
		 * the original spot and applying the suggested spot.
		 */
		private const val SUGGESTED_LOCATION_ANIMATION_PAUSE_DURATION = 500L

		/**
		 * Bundle keys shared by newInstance and the argument reads in onViewCreated and initView.
		 */
		const val ARG_MY_FAVOR_INFO = "ARG_MY_FAVOR_INFO"
		const val ARG_MY_FAVOR_INF0_PREVIOUS = "ARG_MY_FAVOR_INF0_PREVIOUS"
		const val IS_FROM_COMMON_LOCATION = "IS_FROM_COMMON_LOCATION"

		@JvmStatic
		fun newInstance(
			myFavoriteAddressObj: MyFavoriteAddressObj?,
			myFavoriteAddressObjPrevious: MyFavoriteAddressObj?,
			isFromCommonLocation: Boolean? = null
		) = FavorMapFragment().apply {
			// Arguments are attached only when a favorite is given. With null, arguments stay
			// null, so no id is read: the title bar handler is not installed, and
			// fetchRecommendList and clickMoreResultBtnFlow query nothing.
			if (myFavoriteAddressObj != null) {
				arguments = Bundle().apply {
					putSerializable(ARG_MY_FAVOR_INFO, myFavoriteAddressObj)
					putSerializable(ARG_MY_FAVOR_INF0_PREVIOUS, myFavoriteAddressObjPrevious)
					// A null flag is stored as false, so the later read never sees null while
					// arguments exist.
					putBoolean(IS_FROM_COMMON_LOCATION, isFromCommonLocation ?: false)
				}
			}
		}
	}

	/**
	 * Filled by component.inject in initView, which must run before onViewCreated uses the
	 * presenter.
	 */
	@Inject
	lateinit var presenter: FavorMapPresenter

	@Inject
	lateinit var addressListBehaviorController: AddressListBehaviorController

	@Inject
	lateinit var permissionDialog: PermissionDialog

	private lateinit var binding: FragmentFavorMapBinding
	/**
	 * Launcher for the location-settings resolution dialog started through checkGPSService; it is
	 * null until onCreate registers it.
	 */
	private var resolutionForResult: ActivityResultLauncher<IntentSenderRequest>? = null
	private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter

	/**
	 * Favorite under edit. The confirm button writes its gisGeocodeObj, name and memo before it is
	 * sent back.
	 */
	private var myFavoriteAddressObj: MyFavoriteAddressObj? = null
	/**
	 * Snapshot that the leave check compares against to decide whether unsaved changes would be
	 * lost.
	 */
	private var myFavoriteAddressObjPrevious: MyFavoriteAddressObj? = null
	/**
	 * Latest address chosen from the map or the list; it stays null until one is chosen.
	 */
	private var newGISGeocodeObj: GISGeocodeObj? = null
	/**
	 * Makes the first hint-list request count as not typed, so the initial GPS-based fill is not
	 * treated as user input.
	 */
	private var isFirstGpsFetch = true
	private var toast = WeltaVanV9Toast()
	/**
	 * Set after "more results" so that later list refreshes keep the autocomplete results. A call
	 * with needShowHintList true clears it again.
	 */
	private var isNoUpdateListForClickMoreResultBtn = false
	private lateinit var editRecyclerAdapter: EditRecyclerAdapter
	/**
	 * Guards onMapCreated against a second run. It is set inside the map callback and reset in
	 * onDestroyView.
	 */
	private var isMapCreated = false
	/**
	 * True when the address came from the map (zoom end) and false when it came from a list item;
	 * written by setAddressInputView.
	 */
	private var updateAddressByMap = false
	internal var isClickLocationButton = false
	/**
	 * Built in setMyLocationButton. It clicks the map's own hidden locate button and restarts
	 * location updates.
	 */
	private var locationButtonClick: (() -> Unit)? = null
	internal var persistToast = WeltaVanV9Toast()
	/**
	 * Blocks a second addPolygon while a previous getMapAsync drawing is still pending.
	 */
	private var isDrawingPolygon = false
	private var isFromCommonLocation: Boolean? = null
	internal var isChineseAddress: Boolean? = null
	/**
	 * Set by the presenter when the user picks a spot on the map. For a new favorite (id 0), this
	 * flag alone decides whether leaving loses data.
	 */
	internal var favorChosen = false


	//region init
	val component: FavorMapComponent by lazy {
		// Built on first access. It needs the fragment attached to an activity whose application
		// is WeltaVanApplication, otherwise the cast throws.
		DaggerFavorMapComponent.builder()
			.appComponent((activity?.application as WeltaVanApplication).appComponent)
			.fragment(this@FavorMapFragment)
			.build()
	}
	//endregion

	//region life cycle
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Result launchers must be registered before the fragment is started, hence onCreate. On
		// RESULT_OK the my-location layer is switched on.
		resolutionForResult =
			registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
				if (activityResult.resultCode == Activity.RESULT_OK) {
					setMapLocationEnabled(true)
				}
			}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentFavorMapBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Best known device location; when it is null, MAP_INIT_LAT_LNG is used to centre the
		// suggestion list.
		val currentLocation = MainMapManager.getBestLocation(requireContext())
		// On API 33 and above the typed getSerializable overload is used; older versions cast the
		// untyped result and get null on a type mismatch.
		myFavoriteAddressObj =
			arguments?.let {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getSerializable(ARG_MY_FAVOR_INFO, MyFavoriteAddressObj::class.java)
				} else {
					@Suppress("DEPRECATION")
					it.getSerializable(ARG_MY_FAVOR_INFO) as? MyFavoriteAddressObj
				}
			}
		myFavoriteAddressObjPrevious =
			arguments?.let {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getSerializable(ARG_MY_FAVOR_INF0_PREVIOUS, MyFavoriteAddressObj::class.java)
				} else {
					@Suppress("DEPRECATION")
					it.getSerializable(ARG_MY_FAVOR_INF0_PREVIOUS) as? MyFavoriteAddressObj
				}
			}
		// getBoolean yields false for a missing key, so this is null only when no arguments were
		// set.
		isFromCommonLocation = arguments?.getBoolean(IS_FROM_COMMON_LOCATION)
		val id = myFavoriteAddressObj?.id?.toInt()
		// The back handler is installed only for a real favorite, since favorLeaveMethod needs its
		// id.
		if (id != null) {
			setFavorTitleBar(myFavoriteAddressObj) {
				// While the suggestion list is expanded, back only collapses the list and does not
				// leave the page.
				if (addressListBehaviorController.checkListExpanded()) {
					addressListBehaviorController.setBehaviorHidden()
					return@setFavorTitleBar
				}
				favorLeaveMethod(
					myFavoriteAddressObjId = id,
					dataConsistency = {
						newGISGeocodeObj?.let {
							// Returns true when nothing would be lost. With no chosen address the
							// result is true. With id 0 it is true until the map sets favorChosen.
							// Any other id compares the chosen address with the previous one, so
							// picking the same spot again still counts as unchanged.
							val isEqual = if (id == 0) {
								!favorChosen
							} else {
								it == myFavoriteAddressObjPrevious?.gisGeocodeObj
							}
							isEqual
						} ?: true
					},
					popBack = {
						presenter.returnToPreviousPageWithOldAndNewData(
							myFavoriteAddressObj,
							myFavoriteAddressObjPrevious
						)
					}
				)
			}
		}
		// Starts the map and the permission request before the presenter and the lists are set up
		// below.
		initMap(savedInstanceState)
		// Tapping the address card reopens the list in edit mode, redraws row 0 and raises the
		// keyboard.
		binding.favorAddressViewOnMap.root.setOnClickListener {
			showChoseOnMap(true)
			expendRecommendList()
			editRecyclerAdapter.notifyItemChanged(0)
			showKeyboard()
		}

		presenter.onViewCreated()

		// 顯示推薦地址清單/從地圖選擇Layout
		addressListBehaviorController.bindView(
			recommendListView = binding.favorAddressRecommendList,
			chooseOnMapLayout = binding.favorChoseAddressOnMap.chooseOnMapLayout,
			nextStepLayout = binding.favorNextStep.llNextStep,
			fragment = this
		)
		addressListBehaviorController.setOnChooseOnMapLayoutClicked {
			sendLocationOnMapClickedMixpanel()
		}
		// The offset reported while the sheet slides moves the locate button by the same amount.
		// For example, a value of 300 puts it 300 px higher.
		addressListBehaviorController.setBottomSheetCallBack(AddressListType.Favor) { value ->
			binding.favorAddressViewOnMap.llAddressView.visibility = View.VISIBLE
			binding.imageBottomRight.post {
				// 依清單滑動的位移值調整定位按鈕位置
				binding.imageBottomRight.translationY = -value
			}
		}
		// Starts with the choose-on-map layout hidden until the user begins editing.
		showChoseOnMap(false)

		// 顯示預設推薦地址
		val coordinate = LatLng(
			currentLocation?.latitude ?: MapConstants.MAP_INIT_LAT_LNG.latitude,
			currentLocation?.longitude ?: MapConstants.MAP_INIT_LAT_LNG.longitude
		)
		// The adapter gets the fallback-resolved coordinate, an empty list and the "more results"
		// action, which logs analytics and then queries autocomplete.
		suggestedLocationsSectionAdapter = FavorMapLocationAdapter(
			coordinate,
			this,
			arrayListOf(),
			{
				sendMoreResultClickedMixpanel()
				clickMoreResultBtnFlow()
			}
		)
		binding.favorAddressRecommendList.setAdapter(suggestedLocationsSectionAdapter)
		editRecyclerAdapter = object : EditRecyclerAdapter() {
			// Inserts one configured row at position 0 whatever position and listSize are passed,
			// so the editor always edits row 0.
			override fun addCallCarItem(position: Int, listSize: Int) {
				val viewModel = EditAddedViewModel().apply {
					textRidingStatsText = getString(R.string.favorite_label_title_location)
					editAddressHint = getString(R.string.favorite_place_holder_enter_address)
					flagVisibility = true
					isShowAddedButton = false
					isSelectAddress = true
				}
				this.addByPosition(0, viewModel)
			}

			override fun onEditFocus(position: Int, text: String) {
				if (text.isEmpty()) {
					return
				}
				if (updateAddressByMap) {
				}
			}

			override fun onEditClick(position: Int) {
				showChoseOnMap(true)
				expendRecommendList()
			}

			// Keeps the typed text in the row model; clickMoreResultBtnFlow reads it as the
			// autocomplete keyword.
			override fun onEditTextChange(position: Int, text: String) {
				editRecyclerAdapter.getItem(position).apply {
					currentInputString = text
				}
			}

			override fun updateRecommendList(
				position: Int,
				newPosition: Int,
				text: String,
				needShowHintList: Boolean,
				isFromTyping: Boolean
			) {

				// A new hint request clears the cached suggestions and lifts the "more results"
				// lock.
				if (needShowHintList) {
					// 修改地址資訊時要清空推薦地址快取
					presenter.clearRecommendAddressMapCache()
					isNoUpdateListForClickMoreResultBtn = false
				}

				if (isNoUpdateListForClickMoreResultBtn) {
					return
				}

				// Passed on as isFromTyping. The first call with needShowHintList true gives false
				// and uses up isFirstGpsFetch. Later calls give true only when both
				// needShowHintList and isFromTyping are true; for example, (true, false) gives
				// false.
				val listener =
					(isFirstGpsFetch && needShowHintList).let {
						if (it) {
							isFirstGpsFetch = false
							false
						} else {
							needShowHintList && isFromTyping
						}
					}

				fetchRecommendList(
					text,
					listener,
				)
			}

			override fun onEditTextChangeForAnalytics(position: Int) {
				setMixpanelEventForAddressEdited("最愛點")
			}
		}
		// The address row starts grey; setAddressInputView clears the grey state once an address
		// is set.
		editRecyclerAdapter.editAddressGray = true
		editRecyclerAdapter.addCallCarItem(position = 0, listSize = 1)
		// Pre-fills the row with the saved address, or with the presenter's current location when
		// the favorite has none.
		val gisGeoCodeObj: GISGeocodeObj? =
			myFavoriteAddressObj?.gisGeocodeObj ?: presenter.currentLocationInfo
		editRecyclerAdapter.updateAddress(0, gisGeoCodeObj)
		binding.favorMapTop.favorMapAddressInputView.setAdapter(editRecyclerAdapter)

		binding.favorNextStep.btnNextStep.setOnClickListener {
			// 輸入或選取老家與公司後，點完成返回加入修改最愛清單
			myFavoriteAddressObj?.gisGeocodeObj = newGISGeocodeObj
			myFavoriteAddressObj?.id?.let {
				// A positive id returns old and new data to edit the favorite. Zero or a negative
				// id goes through the presenter's add flow, which supplies a name and memo.
				if (it.toInt() > 0) {
					// 修改最愛
					presenter.returnToPreviousPageWithOldAndNewData(this.myFavoriteAddressObj, myFavoriteAddressObjPrevious)
				} else {
					// 新增最愛
					myFavoriteAddressObj?.let {
						presenter.setFavorMapNextStepOnClickListener(it) { favoriteName, memo ->
							val type =
								if (myFavoriteAddressObj?.type != null) FavoriteType.valueOf(
									myFavoriteAddressObj?.type!!.toInt()
								) else {
									null
								}
							// Only OTHER favorites take the typed name; HOME and COMPANY keep
							// their own name.
							if (type == FavoriteType.OTHER) {
								// 其他選項手動新增的最愛,需要把輸入的最愛名稱設定進去
								myFavoriteAddressObj?.name = favoriteName
							}
							myFavoriteAddressObj?.memo = memo
							presenter.updateFavorList(myFavoriteAddressObj)
							// When opened from common locations, marks the activity result OK and
							// then returns to the origin page.
							if (isFromCommonLocation == true) {
								backToCallCarChoseWithResult()
								presenter.returnToOriginPage()
							}
						}
					}
				}
			}
		}

		setupView()
	}

	/**
	 * 點選更多結果時，以目前輸入的文字查詢 Google 地點自動完成並更新推薦清單
	 */
	private fun clickMoreResultBtnFlow() {
		// Without an id no query is made, but the lock below is still set.
		val id = myFavoriteAddressObj?.id?.toInt()
		if (id != null) {
			val currentLocation = MainMapManager.getBestLocation(requireContext())
			val coordinate = LatLng(
				currentLocation?.latitude ?: MapConstants.MAP_INIT_LAT_LNG.latitude,
				currentLocation?.longitude ?: MapConstants.MAP_INIT_LAT_LNG.longitude
			)
			val keyword = editRecyclerAdapter.getItem(0).currentInputString
			val scenarioType =
				if (id > 0) ScenarioType.FAVORITE_EDIT else ScenarioType.FAVORITE_ADD
			// The scenario value tells the autocomplete request whether the favorite is being
			// edited or added. An empty result makes the list show its empty view.
			presenter.getGooglePlaceAutocomplete(coordinate, keyword, scenarioType.value) {
				context?.let { context ->
					suggestedLocationsSectionAdapter.updateRecommendList(
						context,
						recommendList = it,
					) {
						binding.favorAddressRecommendList.setListEmptyView(true)
					}
				}
			}
		}
		// Stops updateRecommendList from overwriting the autocomplete results until a new hint
		// request clears the flag.
		isNoUpdateListForClickMoreResultBtn = true
	}

	override fun onLocationItemClickFlow(subItemModel: SubHierarchyModel) {
		// Items without locationInfo are ignored. Otherwise the address is stored, confirm is
		// enabled, the map moves, and the card and input are updated before the traffic-control
		// check.
		subItemModel.locationInfo?.let {
			newGISGeocodeObj = it
			setNextStepEnable(true)
			moveMapByGis(it)
			setAddressOnMap(it)
			// Passes false to record that this address came from the list and not the map.
			setAddressInputView(it, false)
			presenter.checkIsInTrafficControlArea(it, isChineseAddress)
		}
	}

	private fun backToCallCarChoseWithResult() {
		// Sets RESULT_OK with an empty intent; it does not finish the activity.
		val intent = Intent()
		requireActivity().let {
			it.setResult(Activity.RESULT_OK, intent)
		}
	}

	/**
	 * 顯示編輯儲存最愛清單/顯示從地圖選擇layout
	 */
	private fun showChoseOnMap(isShow: Boolean) {
		// Focus goes to row 0, the only row in the editor.
		addressListBehaviorController.setChooseOnMapLayoutVisible(
			isShowView = isShow,
			type = AddressListType.Favor,
			focusPosition = 0,
			chooseOnMapLayout = binding.favorChoseAddressOnMap.root,
		)
	}

	/**
	 * 展開推薦清單，隱藏地圖上的地址 layout
	 */
	private fun expendRecommendList() {
		// The address card is hidden even when the list is already expanded; only the expand step
		// is skipped then.
		setFavorAddressViewOnMapVisible(View.GONE)
		if (addressListBehaviorController.checkListExpanded()) {
			return
		}
		addressListBehaviorController.setBehaviorExpanded(AddressListType.Favor)
	}

	/**
	 * 依輸入文字取得推薦地址清單
	 */
	private fun fetchRecommendList(text: String, isFromTyping: Boolean) {
		// Without an id no suggestions are requested. A positive id uses the edit scenario and any
		// other value the add scenario.
		val id = myFavoriteAddressObj?.id?.toInt()
		if (id != null) {
			var scenarioType =
				if (id > 0) ScenarioType.FAVORITE_EDIT else ScenarioType.FAVORITE_ADD
			presenter.getSuggestedLocations(text, isFromTyping, scenarioType.value)
		}
	}

	private fun sendLocationOnMapClickedMixpanel() {
		setMixpanelEventLocationOnMapClicked("最愛點", null)
	}

	private fun sendMoreResultClickedMixpanel() {
		setMixpanelEventLocationMoreResultsClicked(
			"最愛點", null,
			LocationManagerHelper.isLocationEnabled(requireContext())
		)
	}

	/**
	 * Zoom below 15 jumps to 18, so a current zoom of 12 gives 18 and 16 stays 16. A missing lat
	 * or lng leaves the map where it is.
	 */
	private fun moveMapByGis(gisGeocodeObj: GISGeocodeObj?) {
		// 移動地圖到點選的推薦地址
		gisGeocodeObj?.let { gis ->
			var moveMapZoomLevel = presenter.currentZoomLevel
			// 縮放層級小於 15 時改用 18
			if (moveMapZoomLevel < 15f) moveMapZoomLevel = 18f
			val forMapLatLng = LatLng(
				gis.lat?.toDouble() ?: return@let,
				gis.lng?.toDouble() ?: return@let
			).let {
				moveMapCamera(
					addressLatLng = it,
					zoomLevel = moveMapZoomLevel
				)
			}
		}
	}

	//endregion

	//region Common
	private fun setupView() {
		// Sets the texts, hides the choose-on-map layout, and sets the edit icon, status colour
		// and back icon for this screen.
		binding.favorNextStep.btnNextStep.text =
			getString(R.string.favorite_button_title_confirm_address)
		binding.favorAddressViewOnMap.tvStatus.text =
			getString(R.string.favorite_label_title_location)
		binding.favorChoseAddressOnMap.textAboveKeyboardForChoosingLocationOnMap.text =
			getString(R.string.callCarAddressToolBar_title_setAddOnMap)
		binding.favorChoseAddressOnMap.root.visibility = View.GONE
		binding.favorAddressViewOnMap.imageEdit.background =
			ContextCompat.getDrawable(
				requireContext(),
				R.drawable.btn_foward
			)
		binding.favorAddressViewOnMap.tvStatus.setTextColor(
			ContextCompat.getColorStateList(requireContext(), R.color.primary_blue)
		)
		binding.favorMapTop.titleBar.setLeftButtonIcon(R.drawable.ic_super_app_tool_bar_back)
	}

	override fun initView(view: View, savedInstanceState: Bundle?) {
		// Reads the favorite so that the presenter is bound with it right after injection.
		myFavoriteAddressObj =
			arguments?.let {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getSerializable(ARG_MY_FAVOR_INFO, MyFavoriteAddressObj::class.java)
				} else {
					@Suppress("DEPRECATION")
					it.getSerializable(ARG_MY_FAVOR_INFO) as? MyFavoriteAddressObj
				}
			}
		component.inject(this)
		presenter.bindView(myFavoriteAddressObj, this)
	}

	private fun initMap(bundle: Bundle?) {
		// The MapView lifecycle is forwarded by hand, and onResume is called here so the map shows
		// before the fragment's own onResume.
		binding.favorGoogleMapView.onCreate(bundle)
		binding.favorGoogleMapView.onResume()
		val permissions = arrayOf(
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
		)
		locationPermissionsState(*permissions)

		// Any grant counts, so coarse-only permission still shows the locate button and builds the
		// map. A denial shows a dialog whose completion also calls onMapCreated.
		checkPermission =
			registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
				/**沒開起定位權限 不執行地圖 */
				if (isGranted.values.any { it }) {
					//顯示浮動定位按鈕,讓使用者按下回到定位點
					setLocationButtonVisibility(true)
					// 延後執行 onMapCreated
					Handler(Looper.getMainLooper()).postDelayed({ onMapCreated() }, 1)
				} else {
					//未開啟定位權限 提示導向設置開 定位權限
					permissionDialog.showMapPermissionDialog(requireContext(), permissions,
						this@FavorMapFragment,
						onComplete = ::onMapCreated
					)

				}
			}
		// Launched on every view creation, so the grant callback may call onMapCreated again; the
		// isMapCreated flag absorbs the repeat.
		checkPermission?.launch(
			arrayOf(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
			)
		)
	}

	internal fun onMapCreated() {
		if (isMapCreated) {
			return
		}
		// Collapses the address list before the map is handed to the presenter.
		addressListBehaviorController.setBehaviorHidden()
		// The map arrives asynchronously, so isMapCreated becomes true only once the presenter has
		// it.
		binding.favorGoogleMapView.getMapAsync { googleMap ->
			presenter.onMapCreated(googleMap)
			isMapCreated = true
		}
	}

	override fun onPause() {
		super.onPause()
		binding.favorGoogleMapView.onPause()
		// Stops location updates while paused. The locate button restarts them through
		// locationButtonClick.
		presenter.stopLocationUpdates()
		persistToast.cancelPersistToast()
	}

	override fun onDestroyView() {
		binding.favorGoogleMapView.onDestroy()
		isMapCreated = false
		super.onDestroyView()
		// The presenter may be uninitialised if initView never injected it.
		if (::presenter.isInitialized) {
			presenter.onDestroyView()
		}
	}

	override fun setAddressTextView(gisGeocodeObj: GISGeocodeObj?) {
		// Ignores presenter callbacks that arrive after the fragment is detached.
		if (!isAdded) return
		newGISGeocodeObj = gisGeocodeObj
		setAddressOnMap(newGISGeocodeObj)
		setAddressInputView(gisGeocodeObj, true)
		// A null address shows the placeholder text and the resting pin for the favorite type.
		if (gisGeocodeObj == null) {
			setAddressOnMap(null)
			setLocationPinImage()
		}
		// Every map-chosen address, including null, brings back the confirm layout and the locate
		// icon.
		addressListBehaviorController.setNextStepViewAndMyLocationIconVisible(
			enable = true,
			type = AddressListType.Favor,
			chooseOnMapLayout = binding.favorChoseAddressOnMap.chooseOnMapLayout,
			nextStepLayout = binding.favorNextStep.llNextStep,
		)
	}

	/**
	 * @param  isFromAddress true 由zoomEnd進入
	 * @param  isFromAddress false 由推薦清單項目進入
	 * */
	private fun setAddressInputView(gisGeocodeObj: GISGeocodeObj?, isFromAddress: Boolean) {
		updateAddressByMap = isFromAddress
		newGISGeocodeObj = gisGeocodeObj
		editRecyclerAdapter.editAddressGray = false
		// Clears the typed text so the row does not keep stale input when the address is gone.
		if (gisGeocodeObj == null) {
			editRecyclerAdapter.getItem(0).apply {
				currentInputString = ""
			}
		}
		editRecyclerAdapter.updateAddress(0, gisGeocodeObj)

		// Hides the keyboard and shows the address card because editing is finished once an
		// address is set.
		hideKeyboard()
		setFavorAddressViewOnMapVisible(View.VISIBLE)
	}

	override fun onStop() {
		super.onStop()
		toast.cancelToast()
	}

	internal fun setAddressOnMap(gisGeocodeObj: GISGeocodeObj?) {
		// Collapses the list, then lets the tooltip show its no-address or traffic-control state
		// for this address.
		addressListBehaviorController.setBehaviorHidden()
		binding.favorMapTop.addressTooltip.apply {
			checkNoAddress(gisGeocodeObj)
			checkTrafficControlArea(gisGeocodeObj)
		}

		binding.favorAddressViewOnMap.tvAddress.text = if (gisGeocodeObj == null) {
			getString(R.string.favorite_add_bubble_enter_address)
		} else {
			gisGeocodeObj.locationTitleForDisplay
		}
	}

	override fun getAddressTextView(): String {
		return binding.favorAddressViewOnMap.tvAddress.text.toString()
	}

	override fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float) {
		// Animates rather than jumps, unlike the moveCamera call in applySuggestedLocation.
		binding.favorGoogleMapView.getMapAsync {
			it.animateCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel))
		}
	}

	override fun setLocationPinImage() {
		// The resting pin depends on the favorite type; with no type the current image is kept.
		when (myFavoriteAddressObj?.type?.let { FavoriteType.valueOf(it.toInt()) }) {
			FavoriteType.HOME -> {
				binding.favorMapAnchor.setImageResource(R.mipmap.icon_map_home_default)
			}
			FavoriteType.COMPANY -> {
				binding.favorMapAnchor.setImageResource(R.mipmap.icon_map_company_default)
			}
			FavoriteType.OTHER -> {
				binding.favorMapAnchor.setImageResource(R.mipmap.icon_map_favorite_default)
			}
			null -> {
			}
		}
	}

	override fun setLocationPinMovingImage() {
		// Same type mapping as setLocationPinImage, but with the moving-pin images.
		when (myFavoriteAddressObj?.type?.let { FavoriteType.valueOf(it.toInt()) }) {
			FavoriteType.HOME -> {
				binding.favorMapAnchor.setImageResource(R.mipmap.icon_map_home_moving)
			}
			FavoriteType.COMPANY -> {
				binding.favorMapAnchor.setImageResource(R.mipmap.icon_map_company_moving)
			}
			FavoriteType.OTHER -> {
				binding.favorMapAnchor.setImageResource(R.mipmap.icon_map_favorite_moving)
			}
			null -> {
			}
		}
	}

	override fun setFavorAddressViewOnMapVisible(visibility: Int) {
		binding.favorAddressViewOnMap.root.visibility = visibility;
	}

	override fun setSuggestedLocationList(gisItems: List<GISItemObj>?) {
		binding.favorAddressRecommendList.submitSectionRecyclerList(gisItems)
	}

	override fun showCompleteToast(isSuccess: Boolean, message: String) {
		showV9CompleteToast(isSuccess, message)
	}

	override fun onResume() {
		super.onResume()
		binding.favorGoogleMapView.onResume()
		// Re-checked on every resume because permission can change in system settings while the
		// fragment is in the background.
		checkLocationPermissionToast()
		checkMapGPSLocation()
	}

	private fun checkMapGPSLocation() {
		context?.let {
			val isEnable = LocationManagerHelper.isLocationEnabled(it)
			if (isEnable == true) {
				setMapLocationEnabled(true)
			}
		}
	}

	private fun setMapLocationEnabled(isEnable: Boolean) {
		// Only applied with permission granted, since enabling the my-location layer without it
		// raises SecurityException.
		binding.favorGoogleMapView.getMapAsync { googleMap ->
			if (LocationManagerHelper.isLocationPermissionGranted()) {
				googleMap.isMyLocationEnabled = isEnable
			}
		}
	}


	internal fun checkLocationPermissionToast() {
		if (LocationManagerHelper.isLocationPermissionGranted()) {
			persistToast.cancelPersistToast()
		} else {
			// Shows the persistent toast only when it is not already on screen, so repeated
			// resumes do not stack copies.
			if (persistToast.popView.isShowing == true) {
				return
			} else {
				showPersistToast(getString(R.string.please_enable_gps))
			}
		}
	}

	override fun setMyLocationButton() {
		// Hides the map's built-in locate button, found through its view hierarchy, and puts a
		// Compose LocateButton in its place. If the button is not found, no Compose button is set.
		val mapView = binding.favorGoogleMapView
		// 取得地圖內建的定位按鈕
		val locationButton =
			(mapView.findViewById<View>(Integer.parseInt("1"))
				?.parent as? View)
				?.findViewById<ImageView>(
					Integer.parseInt("2")
				)
		if (locationButton != null) {
			locationButton.visibility = View.GONE
			val fromView = locationButton
			// Clicking the hidden built-in button lets the map recenter itself, then location
			// updates restart and analytics is logged.
			locationButtonClick = {
				fromView.callOnClick()
				presenter.startLocationUpdates()
				sendMapRecenterClickedMixpanel()
			}

			binding.favorMapMyLocation.setContent {
				LocateButton(
					onClick = remember(this) {
						{
							// Recenters only when GPS is usable and MapUtil reports a GPS_POSITION
							// move. The floating button is hidden and the click flag set in every
							// case.
							if (checkGPSService()) {
								val isMoveToCurrentPosition =
									MapUtil.mapMoveForLocateButton(false) == MapUtil.MapMoveType.GPS_POSITION
								if (isMoveToCurrentPosition) {
									locationButtonClick?.invoke()
								}
							}
							setLocationButtonVisibility(false)
							isClickLocationButton = true
						}
					},
					descriptionResId = R.string.return_location,
				)
			}
		}
	}

	internal fun checkGPSService(): Boolean {
		// Delegates to MapUtil, passing this fragment's permission check and the
		// settings-resolution launcher registered in onCreate.
		return MapUtil.checkGPSService(
			checkMultiplePermissions = {
				checkMultiplePermissions(
					this,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
				)
			},
			resolutionForResult = { resolutionResult ->
				checkResultLauncher(this, resolutionForResult, resolutionResult)
			}
		)
	}

	override fun setLocationButtonVisibility(visible: Boolean) {
		binding.imageBottomRight.visibility = if (visible) View.VISIBLE else View.GONE
	}

	private fun sendMapRecenterClickedMixpanel() {
		setMixpanelEventMapRecenterClicked(
			"最愛點", null,
			LocationManagerHelper.isLocationEnabled(requireContext())
		)
	}

	//endregion

	//region Toast
	private fun showPersistToast(message: String) {
		persistToast.showPersistToast(context, message)
	}
	//endregion

	//region implement LoadingCallback
	override fun setLoadingView(isShow: Boolean) {
		setLoadingDialog(isShow)
	}
	//endregion

	//region implement FavorMapContract

	override fun notifyFavorListView(myFavoriteAddrResult: MyFavoriteAddrResult) {
		val result = Bundle()
		// These literals match FAVOR_MAP_BUNDLE_KEY and FAVOR_MAP_RESULT_KEY at the end of the
		// file, which listeners use to read the result.
		result.putSerializable("favor_map_bundle_Key", myFavoriteAddrResult)
		setFragmentResult("favor_map_result_key", result)
		presenter.backToPreviousPage(myFavoriteAddressObj)
	}

	override fun showToast(stringKey: Int) {
		toast.cancelToast()
		toast.showToast(
			context,
			textString = getString(stringKey)
		)
	}

	override fun setFavorChosenByMap() {
		// Read by the leave check in onViewCreated when the favorite is new.
		favorChosen = true
	}

	override fun setNextStepEnable(enable: Boolean) {
		binding.favorNextStep.btnNextStep.isEnabled = enable
	}

	override fun setChoseAddress(gisGeocodeObj: GISGeocodeObj?) {
		setChooseAddressData(gisGeocodeObj)
	}

	override fun showErrorMsgUI(errorMsg: String) {
		showHintDialog(
			msg = errorMsg,
			title = getString(R.string.error_title)
		)
	}

	//endregion

	override fun setEditAddressAndNextStepBtnEnable(enable: Boolean) {
		// 地址不可用時,編輯地址變灰並停用下一步按鈕
		editRecyclerAdapter.editAddressGray = !enable
		// Redraws row 0 so the grey state takes effect at once.
		editRecyclerAdapter.notifyItemChanged(0)
		setNextStepEnable(enable)
	}

	override fun addPolygon(polygonOptions: List<PolygonOptions>) {
		// 避免在縮放時, 接收到多邊形資料 造成 zoom level 小時還是看得到多邊形
		if (presenter.currentZoomLevel < 14f || isDrawingPolygon) {
			return
		}

		isDrawingPolygon = true
		binding.favorGoogleMapView.getMapAsync { googleMap ->
			polygonOptions.forEach { option ->
				googleMap.addPolygon(option).let {
					polygonList.add(it)
				}
			}
			// Cleared inside the callback, so the lock lasts until the map has drawn every
			// polygon.
			isDrawingPolygon = false
		}
	}

	/**
	 * Holds the drawn polygons so clearPolygon can remove them from the map.
	 */
	private val polygonList = ArrayList<Polygon>()

	private var suggestPointList = arrayListOf<SuggestPointModel>()
	/**
	 * Markers collect here across calls; only removeSuggestPoint empties this list.
	 */
	private val suggestPointMarkerList = arrayListOf<Marker?>()

	override fun addSuggestPoints(
		suggestPointList: ArrayList<SuggestPointModel>
	) {
		// Same zoom-14 threshold as addPolygon, so points are added only at street-level zoom.
		if (presenter.currentZoomLevel < 14) {
			return
		}
		// Keeps a fresh copy of the incoming points; markers already on the map stay until
		// clearPolygon.
		this.suggestPointList = arrayListOf()
		this.suggestPointList.addAll(suggestPointList)

		addSuggestPointMarker(suggestPointList) { marker ->
			marker?.setAnchor(0.5f, 1.2f)
			suggestPointMarkerList.add(marker)
		}
	}

	private fun addSuggestPointMarker(
		suggestPointList: List<SuggestPointModel>,
		onMarkerCallback: (Marker?) -> Unit
	) {
		// Markers need an Activity context. Otherwise none are added and the callback never fires.
		binding.favorGoogleMapView.getMapAsync { googleMap ->
			context?.let { context ->
				if (context !is Activity) {
					return@let
				}
				suggestPointList.forEach { suggestPoint ->
					val suggestPointMarkerOption = getSuggestPointMarkerOptions(suggestPoint)
					MainMapManager.addMarker(
						context = context,
						googleMap = googleMap,
						markerConfig = suggestPointMarkerOption
					) { marker ->
						// 標記為建議上車點
						marker?.tag = 9999
						onMarkerCallback(marker)
					}
				}
			}
		}
	}

	private fun getSuggestPointMarkerOptions(
		suggestPointModel: SuggestPointModel
	): MarkerManager.MarkerConfig {
		// A selected point gets the selected icon; every point uses the suggest-point marker
		// style.
		return MarkerManager.MarkerConfig(
			latLng = suggestPointModel.latLng,
			resourceType = if (suggestPointModel.isSelected) {
				MarkerManager.MarkerIconType.SUGGEST_POINT_SELECT.value
			} else {
				MarkerManager.MarkerIconType.SUGGEST_POINT.value
			},
			markerStyleType = MarkerManager.MarkerStyleType.SUGGEST_POINT.value
		)
	}

	override fun clearPolygon() {
		// Clears both overlays together, polygons first and then suggestion markers.
		removePolyGon()
		removeSuggestPoint()
	}

	private fun removePolyGon() {
		polygonList.forEach {
			it.remove()
		}
		polygonList.clear()
	}

	private fun removeSuggestPoint() {
		suggestPointMarkerList.forEach {
			it?.remove()
		}
		suggestPointMarkerList.clear()
	}

	/**
	 * Applies a suggested location to the map when the user taps a google suggest location.
	 *
	 * If both locations share the same coordinates, the [suggestedLocation] is applied directly.
	 * Otherwise the map camera is first moved to the [originalLocation], and after a short pause
	 * the [suggestedLocation] is applied.
	 *
	 * @param originalLocation The user’s original selected location.
	 *                         Used to decide whether to skip map movement if it’s identical
	 *                         to the suggested location.
	 * @param suggestedLocation The [GISGeocodeObj] to apply.
	 *
	 * If the latitude or longitude of [originalLocation] is null, the function safely exits.
	 */
	override fun applySuggestedLocation(
		originalLocation: GISGeocodeObj,
		suggestedLocation: GISGeocodeObj,
	) {
		// Equal coordinates apply the suggestion at once. Otherwise the camera jumps to the
		// original spot first.
		if (originalLocation.lat == suggestedLocation.lat && originalLocation.lng == suggestedLocation.lng) {
			presenter.setCurrentAddressLocation(suggestedLocation)
			setChoseAddress(suggestedLocation)
		} else {
			// A missing lat or lng on the original returns from the whole function, so the
			// suggestion is not applied.
			val latLng = LatLng(
				originalLocation.lat?.toDouble() ?: return,
				originalLocation.lng?.toDouble() ?: return,
			)
			// 縮放層級小於 15 時改用 18
			val zoom = presenter.currentZoomLevel.takeIf { it >= 15f } ?: 18f
			binding.favorGoogleMapView.getMapAsync {
				// moveCamera jumps instantly so that the pause below starts from the original
				// spot.
				it.moveCamera(
					CameraUpdateFactory.newLatLngZoom(latLng, zoom)
				)
				// Runs in the view lifecycle scope, so the delayed apply is cancelled if the view
				// is destroyed during the pause.
				viewLifecycleOwner.lifecycleScope.launch {
					// 短暫停留後再套用建議地點
					delay(SUGGESTED_LOCATION_ANIMATION_PAUSE_DURATION)
					presenter.setCurrentAddressLocation(suggestedLocation)
					setChoseAddress(suggestedLocation)
				}
			}
		}
	}
}

/**
 * Result keys for listeners of setFragmentResult; they equal the literals used in
 * notifyFavorListView.
 */
const val FAVOR_MAP_BUNDLE_KEY = "favor_map_bundle_Key"
const val FAVOR_MAP_RESULT_KEY = "favor_map_result_key"
