/*
 * Hosts the app's main screen: a bottom navigation bar whose selected item decides which of the
 * home service, life house, my or payment fragments is shown in one container. It also handles
 * deep links, push and chat popups, in-app updates and results from other screens. The presenter
 * is injected in initView and then drives the view through the contract callbacks. Every tab
 * change goes through selectFragmentItemId, which sets the bar's selected id; the bar's listener
 * then logs analytics and runs switchFragment, which hides currentFragment and shows or adds the
 * target. The switchTo* methods first replace a tab's fragment field with a fresh instance and
 * then select that tab, so the new instance is the one that gets added.
 */
package dbx.weltavan.v9.mainpage

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dalraren.omnisegment.OmniSegment
import com.google.android.material.snackbar.Snackbar

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityMainPageBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForSuperTabBarHome
import dbx.weltavan.v9.analytics.logGAEventForSuperTabBarMy
import dbx.weltavan.v9.analytics.logGAEventForSuperTabBarPay
import dbx.weltavan.v9.analytics.bebit.setBebitEventForServiceClicks
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForNavBarClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLifeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLifeViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventSoftUpdateClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventSoftUpdateDeny
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.BlankFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.showNotificationTopPopView
import dbx.weltavan.v9.base.common.extension.showTextChatRoomNotificationTopPopViewBuilderUI
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.ApiResultAggregatorManager
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.base.util.ApiResultAggregator
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.carInterface.IOnBackPressed
import dbx.weltavan.v9.car.new_ride_setting.CarCardConfigManger
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.chat.notification.ChatNotificationContract
import dbx.weltavan.v9.homeservice.HomeServiceActionType
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.lifehouse.LifeHouseFragment
import dbx.weltavan.v9.mainpage.di.DaggerMainPageComponent
import dbx.weltavan.v9.mainpage.di.MainPageComponent
import dbx.weltavan.v9.mainpage.extensions.backPressedTwiceFinish
import dbx.weltavan.v9.mine.my.MineActionType
import dbx.weltavan.v9.mine.my.MyFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.notification.extension.registerFCM
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.main.PaymentMainFragment

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainPageActivity : BaseActivity(), MainPageContract.View,
    ChatNotificationContract.View{

    companion object {
        /**
         * Maps request and result code pairs from getResultType to actions; onActivityResult acts
         * only on HOME_SERVICE, while onFragmentResult handles all five values.
         */
        enum class ActivityResultType {
            RIDING_CAR,
            MULTI_TASK,
            HOME_SERVICE,
            SCHEDULE,
            AIRPORT_ENTRANCE
        }
    }

    @Inject
    lateinit var alertPopupBuilder: AlertDialogBuilder

    /**
     * Assigned by component.inject in initView, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MainPagePresenter

    /**
     * Supplies the update-recommended flag and version that startInAppUpdateFlow reads, and the
     * version recorded when the user declines a soft update.
     */
    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Inflated on first access from the activity's layoutInflater, without locking;
     * getContentViewBinding hands its root to the base class.
     */
    private val binding: ActivityMainPageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainPageBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access from the application-wide component; the cast throws
     * ClassCastException if the application is not a WeltaVanApplication.
     */
    private val component: MainPageComponent by lazy {
        val appComponent: MainComponent = (application as WeltaVanApplication).appComponent

        DaggerMainPageComponent.builder()
            .activity(this@MainPageActivity)
            .appComponent(appComponent)
            .build()
    }

    /**
     * These instances are created with the activity; switchFragment compares fragments by
     * identity, and the payment, my and life house fields are replaced by new instances in the
     * switchTo* methods.
     */
    private var blankFragment: BlankFragment = BlankFragment.newInstance()
    private var lifeHouseFragment: LifeHouseFragment = LifeHouseFragment.newInstance()
    private var callCarMapFragment: CallCarMapFragment = CallCarMapFragment.newInstance()
    private var myFragment: MyFragment = MyFragment()
    private var paymentMainFragment: PaymentMainFragment = PaymentMainFragment.newInstance()
    private var homeServiceFragment: HomeServiceFragment = HomeServiceFragment.newInstance()

    /**
     * First assigned in loadPage; tab switching or back handling before loadPage runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentFragment: Fragment

    /**
     * Tab id restored from saved state; it stays null on a fresh start, and loadPage then selects
     * navHome.
     */
    private var lastId: Int? = null

    private val ID_KEY = "id"

    override fun getContentViewBinding(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the restored tab is already known to anything the base
        // onCreate sets off.
        lastId = savedInstanceState?.getInt(ID_KEY)
        super.onCreate(savedInstanceState)

        // Both presenter calls get savedInstanceState, so they can tell a recreation from a first
        // launch.
        presenter.reconnectSocketIO(savedInstanceState)
        presenter.handleChatMessageEventFromIntent(intent, savedInstanceState)
        initRegisterDispatchQuery(isRegisterDispatchQuery = true)

        // Vehicle lists delivered to the base activity are forwarded to the presenter.
        setReceiveVehicleObjListCallBack { presenter.receiveVehicleObjList(it) }
        presenter.setInstallReferrerRedirectPage(this)
        CarCardConfigManger.initialize()
    }

    /**
     * Saves the selected navigation id under ID_KEY for onCreate to restore. Any exception is
     * printed and recorded to Crashlytics instead of crashing the activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
            outState.putInt(ID_KEY, binding.bnve.selectedItemId)
        } catch (it: Exception) {
            it.printStackTrace()
            CrashlyticsUtil.recordException(it)
        }
    }

    override fun initView() {
        // Removes fragments the FragmentManager restored after a recreation, so the container
        // holds only the fresh instances in the fields. Otherwise old copies would share the
        // class-name tags that switchFragment looks up.
        clearAllFragment()
        // Injection happens here, so presenter and commonBean can be used only from this point on.
        component.inject(this@MainPageActivity)
        setApiResultAggregatorForDeepLink()
        // The navigation bar gets its listener before the presenter is bound, because presenter
        // callbacks such as selectPage go through that listener.
        initNavigationBar()
        presenter.bindView(this@MainPageActivity)
        presenter.bindChatView(this@MainPageActivity)
        presenter.onViewCreated()

        // The second argument is true only here; onNewIntent calls handleIntent without it.
        presenter.handleIntent(intent, true)

        setInAppUpdate()
        setBebitPopupViewCallBack()

        registerFCM()
    }

    private fun initNavigationBar() {
        // A null tint list keeps the menu icons in their own colours.
        binding.bnve.itemIconTintList = null
        // The listener's return value decides whether the bar accepts the selection;
        // checkIdToSwitchFragment returns true once currentFragment is set.
        binding.bnve.setOnItemSelectedListener {
            checkIdToSwitchFragment(it.itemId)
        }
        // Clearing before inflating stops a second call from adding the menu items twice.
        binding.bnve.menu.clear()
        binding.bnve.inflateMenu(R.menu.bottom_navigation_menu)
        setNavBarClickAnalytics()
    }

    private fun setNavBarClickAnalytics() {
        // Each item gets a touch listener that logs the nav-bar click on ACTION_UP. It returns
        // false so the touch is not consumed and the normal item selection still happens.
        for (index in (0 until binding.bnve.menu.size()).iterator()) {
            val item: MenuItem = binding.bnve.menu.getItem(index)
            binding.bnve.setItemOnTouchListener(item.itemId) { _, event ->
                when(event.actionMasked){
                    MotionEvent.ACTION_UP -> {
                        setAnalyticsEventForNavBarClicked(item.itemId)
                    }
                }
                false
            }
        }
    }

    /**
     * Registers a Boolean aggregator under this type that waits for both the "is_get_life_info"
     * and "is_there_task" results; apply makes the call return the activity.
     */
    private fun setApiResultAggregatorForDeepLink() = apply {
        val apiResultAggregator = ApiResultAggregator<Boolean>(
            type = "api_result_aggregator_for_deep_link",
            requiredKeys = setOf("is_get_life_info", "is_there_task")
        )
        ApiResultAggregatorManager.addAggregator(apiResultAggregator)
    }

    /**
     * Detaches and removes each attached fragment in its own transaction; commitAllowingStateLoss
     * lets this run even after state has been saved.
     */
    private fun clearAllFragment() {
        if(supportFragmentManager.fragments.isNotEmpty()) {
            for (fragment in supportFragmentManager.fragments) {
                fragment?.let {
                    supportFragmentManager.beginTransaction()
                        .detach(it)
                        .remove(it)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun selectPage(pageId: Int) {
        selectFragmentItemId(pageId)
    }

    override fun redirectPage(page: String) {
        AppActionIntent().notificationAction(this@MainPageActivity, page)
    }

    override fun clearMessageEventIntent() {
        // Drops the chat event extra so the same message event is not handled again when the
        // intent is read later.
        intent.removeExtra("messageEvent")
    }

    /**
     * Shows the chat-room popup with the push message, then the general top popup whose tap runs
     * clickCallback.
     */
    override fun showNotificationTopPopViewBuilder(
        titleString: String,
        message: String,
        imageURL: String,
        notificationMessage: PushMsg,
        clickCallback: () -> Unit
    ) {
        showTextChatRoomNotificationTopPopViewBuilderUI(
            titleString,
            message,
            notificationMessage
        )
        showNotificationTopPopView(
            titleString,
            message,
            imageURL,
            clickCallback
                )

    }

    override fun setLoadingView(isShow: Boolean) {
        if (isShow) {
            ShowDialogManager.showProgressDialog(this@MainPageActivity)
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }

    /**
     * The base class colours the status bar from this id, which makes it transparent here.
     */
    override fun getStatusBarColorId(): Int {
        return R.color.transparent
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Failures during teardown are recorded to Crashlytics instead of being thrown; the in-app
     * update listener is cleared after the presenter is destroyed.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            presenter.onDestroy()
            clearInAppUpdateListener()
        } catch (it: Exception) {
            it.printStackTrace()
            CrashlyticsUtil.recordException(it)
        }
    }

    /**
     * Logs analytics first, then switches tabs. Home gets the current deep-link parameters in its
     * arguments before it is shown. Any id other than the four tabs throws
     * UnsupportedOperationException.
     */
    private fun checkIdToSwitchFragment(id: Int): Boolean {
        setEventAnalytics(id)
        when (id) {
            R.id.navHome -> {
                handleArgument(homeServiceFragment)
                switchFragment(homeServiceFragment)
            }
            R.id.navLifeHouse -> {
                switchFragment(lifeHouseFragment)
                // Records the service click with a fixed label for this tab.
                setBebitEventForServiceClicks("找專家")
            }
            R.id.navMine -> switchFragment(myFragment)
            R.id.navPay -> switchFragment(paymentMainFragment)
            else -> throw UnsupportedOperationException("Illegal branch!")
        }

        // Always true once currentFragment is set, because reLoadFragment returns false only for
        // null.
        return reLoadFragment(currentFragment)
    }

    private fun setEventAnalytics(id: Int) {
        when (id) {
            R.id.navHome -> {
                setMixpanelEventForServiceViewed()
                logGAEventForSuperTabBarHome()
            }
            R.id.navLifeHouse -> {
                val deeplinkUri: Uri? = intent?.data
                // The Life clicked event is skipped when the intent's deep link carries any of the
                // three arguments, so a switch driven by a deep link is not counted as a user
                // click; Life viewed fires in both cases.
                if (deeplinkUri?.getQueryParameter(DeeplinkArgumentKey.EXECUTE_ACTION_TYPE.value) != null
                    || deeplinkUri?.getQueryParameter(DeeplinkArgumentKey.DEEPLINK_PATH.value) != null
                    || deeplinkUri?.getQueryParameter(DeeplinkArgumentKey.DEEPLINK_URL.value) != null
                ) {
                    //do nothing
                } else {
                    setMixpanelEventForLifeClicked()
                }
                setMixpanelEventForLifeViewed()
            }
            R.id.navMine -> logGAEventForSuperTabBarMy()
            R.id.navPay -> {
                setMixpanelEventForPaymentViewed()
                logGAEventForSuperTabBarPay()
            }
        }
    }

    /**
     * Reuses the fragment's existing arguments, or a new Bundle, and writes the deep link host
     * plus two query parameters. A missing value is written as null and replaces the earlier one;
     * with no intent data, all three keys become null.
     */
    private fun handleArgument(fragment: Fragment) {
        val deeplinkUrl = intent.data?.getQueryParameter(DeeplinkArgumentKey.DEEPLINK_URL.value)
        val executeActionType = intent.data?.getQueryParameter(DeeplinkArgumentKey.EXECUTE_ACTION_TYPE.value)
        val fragmentBundle = fragment.arguments ?: Bundle()
        fragmentBundle.putString(DeeplinkArgumentKey.DEEPLINK_PATH.value, intent.data?.host)
        fragmentBundle.putString(DeeplinkArgumentKey.DEEPLINK_URL.value, deeplinkUrl)
        fragmentBundle.putString(DeeplinkArgumentKey.EXECUTE_ACTION_TYPE.value, executeActionType)
        fragment.arguments = fragmentBundle
    }

    /**
     * Adds the blank placeholder as the first shown fragment, so the first switchFragment has a
     * currentFragment to hide.
     */
    override fun loadPage() {
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, blankFragment)
            .commitAllowingStateLoss()

        currentFragment = blankFragment

        /** 根據 lastId 有無值決定要重啟到同個Fragment或從新創建首頁Fragment */
        lastId?.let { checkIdToSwitchFragment(it) }
            ?: selectFragmentItemId(R.id.navHome)
    }

    /**
     * On any tab except the call-car map and home service, back returns to the home tab. On those
     * two, a fragment implementing IOnBackPressed is asked first, and a false answer stops here;
     * otherwise backPressedTwiceFinish runs.
     */
    override fun onBackPressed() {
        if (currentFragment != callCarMapFragment && currentFragment != homeServiceFragment) {
            selectFragmentItemId(R.id.navHome)
        } else {
            val frontFragment =
                if (currentFragment is IOnBackPressed) (currentFragment as IOnBackPressed) else null
            if (frontFragment != null) {
                if (!frontFragment.onBackPressed()) return
            }

            backPressedTwiceFinish()
        }
    }

    /** standard Fragment */
    private fun switchFragment(target: Fragment?) {
        // Does nothing when the target is already current, or when it is null.
        if (currentFragment != target) {
            target?.let { targetFragment ->
                supportFragmentManager.beginTransaction().apply {
                    // Flushes earlier commits, such as the removals in the switchTo* methods, so
                    // isAdded and findFragmentByTag below reflect them before this transaction is
                    // built.
                    supportFragmentManager.executePendingTransactions()
                    hide(currentFragment)
                    // An added target is only shown again. A new one is added under its class name
                    // as tag, which goToRidingCar and setCallCarHomePage later use to find it; if
                    // another fragment already holds that tag, the target is neither shown nor
                    // added.
                    if (targetFragment.isAdded) {
                        show(targetFragment)
                    } else if (supportFragmentManager.findFragmentByTag(targetFragment.javaClass.name) == null) add(
                        R.id.layout_container,
                        targetFragment,
                        targetFragment.javaClass.name
                    )
                }.commitAllowingStateLoss()
                currentFragment = targetFragment
            }
        }
    }

    fun setBottomNavigationVisibility(visibility: Int) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.bnve.visibility = visibility
    }

    fun selectFragmentItemId(id: Int) {
        // Setting the selected id makes the bar call the listener from initNavigationBar. This is
        // how callers switch tabs, with analytics and fragment switching included.
        binding.bnve.selectedItemId = id
    }

    fun switchToPaymentFragment(type: String, currentVehicleInfo: VehicleObj? = null) {
        // Drops the old instance before replacing the field, so selecting navPay below adds the
        // new one. PaymentViewType.valueOf throws IllegalArgumentException for a name outside the
        // enum; switchToCreditCardPaymentFragment, for example, passes CREDIT_CARD_PAY.name.
        if (paymentMainFragment.isAdded)
            supportFragmentManager.beginTransaction()
                .detach(paymentMainFragment)
                .remove(paymentMainFragment)
                .commitAllowingStateLoss()
        paymentMainFragment = PaymentMainFragment.newInstance(
            PaymentViewType.valueOf(type),
            currentVehicleInfo
        )

        selectFragmentItemId(R.id.navPay)
    }

    override fun switchToCreditCardPaymentFragment() {
        switchToPaymentFragment(type = PaymentViewType.CREDIT_CARD_PAY.name)
    }

    override fun switchToBusinessPaymentFragment() {
        switchToPaymentFragment(type = PaymentViewType.BUSINESS_SIGNING.name)
    }

    override fun switchToMyV9Fragment(subPageType: MineActionType) {
        //判斷目前是否已經在 MyFragment 上面
        val bundle = Bundle().apply {
            // The sub-page type travels under "ARG_MINE_TYPE", either to the existing MyFragment
            // or as the arguments of a new one.
            putSerializable("ARG_MINE_TYPE", subPageType)
        }
        // If MyFragment is already shown, it handles the sub-page change itself; otherwise a fresh
        // instance is built and the tab is selected.
        if (currentFragment is MyFragment) {
            myFragment.handleMinePageTransformPage(bundle)
        } else {
            if (myFragment.isAdded)
                supportFragmentManager.beginTransaction()
                    .detach(myFragment)
                    .remove(myFragment)
                    .commitAllowingStateLoss()

            //轉換page 初始化 My Frgment
            val myFragment = MyFragment()
            myFragment.arguments = bundle
            this@MainPageActivity.myFragment = myFragment

            selectFragmentItemId(R.id.navMine)
        }
    }

    override fun switchToHomeServiceFragment(pageType: HomeServiceActionType, isFromDeepLink: Boolean) {
        // Selects the home tab first. From a deep link, the page intent waits until the fragment
        // reports it is prepared, and the listener reads the field at that moment; otherwise it is
        // handled at once.
        selectFragmentItemId(R.id.navHome)
        val homeServiceFragment = homeServiceFragment
        if (isFromDeepLink) {
            homeServiceFragment.setOnHomeServiceFragmentPrepared(object :
                HomeServiceFragment.HomeServiceFragmentPreparedListener {
                override fun onHomeServiceFragmentPrepared() {
                    this@MainPageActivity.homeServiceFragment.handleHomeServicePageIntent(pageType)
                }
            })
        } else {
            homeServiceFragment.handleHomeServicePageIntent(pageType)
        }
    }

    override fun switchToLifeHouseFragment() {
        // Each call replaces the life house fragment with a new instance, so the tab selected
        // below starts from scratch.
        if (lifeHouseFragment.isAdded)
            supportFragmentManager.beginTransaction()
                .detach(lifeHouseFragment)
                .remove(lifeHouseFragment)
                .commitAllowingStateLoss()
        lifeHouseFragment = LifeHouseFragment.newInstance()
        selectFragmentItemId(R.id.navLifeHouse)
    }
    fun backToHomeServicePage(){
        homeServiceFragment.backToHomeServicePage()
    }

    /** 轉換page with slide animation */
    private fun switchFragmentWithSlide(target: Fragment?) {
        target?.let {
            if(currentFragment == target) return
            val fragmentManager = supportFragmentManager
            supportFragmentManager.beginTransaction().apply {

                if(target is MyFragment){
                    setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                    )
                }
                else {
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                }

                fragmentManager.executePendingTransactions()
                hide(currentFragment)
                if (target.isAdded) show(target)
                else if (fragmentManager.findFragmentByTag(target.javaClass.name) == null) add(
                    R.id.layout_container,
                    target,
                    target.javaClass.name
                )

            }.commitAllowingStateLoss()
            currentFragment = target
        }
    }

    override fun switchToJapanCallCarMap() {
        switchToMapFragmentForJapanCallCar()
        presenter.openJapanCallCarPage()
    }

    private fun switchToMapFragmentForJapanCallCar(){
        // The slide switch makes homeServiceFragment current first, so selecting navHome
        // afterwards only logs analytics and refreshes its arguments; switchFragment then sees the
        // same target and does nothing.
        switchFragmentWithSlide(homeServiceFragment)
        selectFragmentItemId(R.id.navHome)
    }

    fun backFromJapanCallCarToMy() {
        // Same order as the Japan call-car switch: slide to MyFragment, then sync the bar, whose
        // listener finds MyFragment already current.
        switchFragmentWithSlide(myFragment)
        selectFragmentItemId(R.id.navMine)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, in handleArgument and setEventAnalytics, see the
        // new deep link.
        setIntent(intent)
        paymentMainFragment.onNewIntent(intent)
        presenter.handleIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogTool.e("$requestCode, $resultCode, $data")
        val result: ActivityResultType? = getResultType(requestCode, resultCode)
        if( result == ActivityResultType.HOME_SERVICE){
            setCallCarHomePage()
        }
    }

    /**
     * Checks run in order. ACTIVITY_ON_MAIN_PAGE maps only to HOME_SERVICE or AIRPORT_ENTRANCE, so
     * ACTIVITY_ON_MAIN_PAGE with ACTIVITY_START_RIDE_CAR yields null, and any unmatched pair
     * yields null.
     */
    private fun getResultType(requestCode: Int, resultCode: Int): ActivityResultType? {
        return if (requestCode == ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR) {
            ActivityResultType.RIDING_CAR
        } else if (requestCode == ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_RIDE_MULTITASK) {
            ActivityResultType.MULTI_TASK
        } else if (requestCode in listOf(ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR, ActivityConstants.RequestCode.ACTIVITY_ON_MAIN_PAGE) && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_CALL_CAR_HOME) {
            ActivityResultType.HOME_SERVICE
        } else if (requestCode == ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_SCHEDULE_PAGE) {
            ActivityResultType.SCHEDULE
        } else if (requestCode in listOf(ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR, ActivityConstants.RequestCode.ACTIVITY_ON_MAIN_PAGE) && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_AIRPORT) {
            ActivityResultType.AIRPORT_ENTRANCE
        } else {
            null
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result: ActivityResultType? = getResultType(requestCode, resultCode)
        when (result) {
            ActivityResultType.RIDING_CAR -> goToRidingCar(data)
            // For multitask, the map is first reset to its home state and the bottom bar made
            // visible, then the multitask page starts.
            ActivityResultType.MULTI_TASK -> {
                setCallCarHomePage()
                goToMultiTask(data)
            }
            ActivityResultType.AIRPORT_ENTRANCE -> setAirportEntrancePage()
            ActivityResultType.HOME_SERVICE -> setCallCarHomePage()
            ActivityResultType.SCHEDULE -> presenter.launchScheduleActivity()
            else -> return
        }
    }

    /**
     * Reads the "CAR_DATA" extra with the typed getSerializable from API 33 and the untyped one
     * below. Missing extras, or a value that is not a VehicleObj, do nothing.
     */
    override fun goToRidingCar(data: Intent?) {
        data?.extras?.let { bundle ->
            val carData: VehicleObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("CAR_DATA", VehicleObj::class.java) as? VehicleObj
            } else {
                bundle.getSerializable("CAR_DATA") as? VehicleObj
            }

            carData?.let { car ->
                selectFragmentItemId(R.id.navHome)
                // An added CallCarMapFragment found by its class-name tag takes precedence;
                // otherwise the HomeServiceFragment under its tag starts the ride page.
                var callCarMapFr: Fragment? = supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name)
                if(callCarMapFr is CallCarMapFragment && callCarMapFr.isAdded){
                    callCarMapFr.setFragmentToClearMap()
                    // Tags crash reports so crashes on this ride-start path can be told apart.
                    CrashlyticsUtil.setCustomKey("39219", "onActivityResult for ACTIVITY_START_RIDE_CAR in MainPageActivity")
                    callCarMapFr.startRideCarPage(car)
                }
                else {
                    var homeServiceFr: Fragment? = supportFragmentManager.findFragmentByTag(HomeServiceFragment::class.java.name)
                    if(homeServiceFr is HomeServiceFragment){
                        homeServiceFr?.startRideCarPage(car)
                    }
                }
            }
        }
    }

    override fun goToMultiTask(data: Intent?){
        // Needs non-null extras even though the bundle is not read; the home service fragment
        // leaves the ride page before it opens the multitask page.
        data?.extras?.let { bundle ->
            selectFragmentItemId(R.id.navHome)
            var homeServiceFr: Fragment? = supportFragmentManager.findFragmentByTag(HomeServiceFragment::class.java.name)
            if(homeServiceFr is HomeServiceFragment){
                homeServiceFr.backFromRidePage()
                homeServiceFr.startRideMultitaskPage()
            }
        }
    }

    private fun clearInAppUpdateListener() {
        presenter.cleanInAppUtil()
    }

    /**
     * Selects the home tab, returns an added map fragment to its home status and first fragment,
     * and makes the bar visible again.
     */
    override fun setCallCarHomePage() {
        selectFragmentItemId(R.id.navHome)
        supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name)?.let { mapFr ->
            if (mapFr is CallCarMapFragment && mapFr.isAdded) {
                mapFr.backToHomeStatus()
                mapFr.popBackToFirstFragment()
            }
        }
        setBottomNavigationVisibility(View.VISIBLE)
    }

    private fun setInAppUpdate() {
        // registerForActivityResult throws if it is called after the activity has reached STARTED,
        // so the launcher is created here, before the update flow needs it.
        val activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), presenter.provideUpdateResultHandler())

        // The first callback logs a soft-update accept; the second logs a decline and records the
        // recommended version, if there is one, as declined.
        presenter.setInAppUpdate(
            this@MainPageActivity,
            activityResultLauncher,
            {
                setMixpanelEventSoftUpdateClicked()
            },
            {
                setMixpanelEventSoftUpdateDeny()
                commonBean.updateRecommendedVersion?.let(presenter::setDeclineVersion)
            },
            onDownloaded = { onConfirm ->
                Snackbar.make(
                    binding.root,
                    getString(R.string.in_app_update_finish_title_android),
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(getString(R.string.in_app_update_finish_restart_android)) {
                    onConfirm()
                }.apply {
                    setAnchorView(binding.bnve)
                    // This replaces the LENGTH_INDEFINITE set above, so the restart prompt shows
                    // for 10000 ms above the navigation bar.
                    setDuration(10000)
                }.also {
                    it.view.findViewById<TextView>(R.id.snackbar_text)
                        .setTextColor(ContextCompat.getColor(this@MainPageActivity, R.color.white))
                }.show()
            }
        )
    }

    fun startInAppUpdateFlow() {
        // A null isUpdateRecommended counts as false.
        presenter.inAppCheckAndUpdate(commonBean.isUpdateRecommended == true, commonBean.updateRecommendedVersion)
    }

    private fun setBebitPopupViewCallBack() = apply {
        // Any uri containing "http" opens in an external viewer. Any other uri is routed in-app on
        // the main thread, but only while no visible CallCarFragment is present.
        OmniSegment.setPopupRedirectCallback { uri ->
            if (uri.contains("http")) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                )
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    /** 載入呼叫車軟體頁面時 跳過彈窗 */
                    if (supportFragmentManager.fragments.find { fragment ->
                            fragment is CallCarFragment && fragment.isVisible
                        } == null) {
                        AppActionIntent().notificationAction(this@MainPageActivity, uri)
                    }
                }
            }
        }
    }

    /**
     * Acts only when the map fragment is added: it goes back one step and hides the bar with GONE.
     * Unlike setCallCarHomePage, it does not change the selected tab.
     */
    private fun setAirportEntrancePage() {
        //disable nav
        supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name)?.let { mapFr ->
            if (mapFr is CallCarMapFragment && mapFr.isAdded) {
                mapFr.backToHomeStatus()
                mapFr.popBack()
                binding.bnve.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false only for null and true for any fragment.
     */
    private fun reLoadFragment(mFragment: Fragment?): Boolean {
        return when (mFragment) {
            null -> false
            else -> true
        }
    }
}
