/*
 * Shows the member "My" page and connects its views to MyV9Presenter. Its Dagger component is
 * built lazily from the application's component. onCreate injects the fragment and binds the
 * presenter. Once the view exists, the presenter gets the arguments and commonBean and calls back
 * through the contract methods to fill badges, level data, the tooltip, banners and dialogs.
 * Clicks are sent to presenter methods by view id. After any click, or when the fragment is shown
 * again, the coupon tooltip closes and the tooltip preference is set to true.
 */
package dbx.weltavan.v9.mine.my

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMyV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.sTooltip.Position
import dbx.weltavan.v9.base.widget.sTooltip.Tooltip
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView
import dbx.weltavan.v9.mine.my.di.DaggerMyV9Component
import dbx.weltavan.v9.mine.my.di.MyV9Component
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.crossFadeToShow
import javax.inject.Inject

class MyV9Fragment : BaseV9Fragment(), View.OnClickListener,
        MyV9Contract.View {

    /**
     * Assigned in onCreateView, so a contract callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMyV9Binding

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: MyV9Presenter// 依賴注入

    // Google 登入相關
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    // tooltip 相關
    private var overScrolledY: Boolean = false
    /**
     * Non-null only while the coupon tooltip is on screen. initTooltipView checks it so it does
     * not stack a second tooltip, and checkTooltipToClose resets it.
     */
    private var myServiceCouponTooltip: Tooltip? = null
    /**
     * The last scrollY applied to the tooltip, so each scroll event moves it only by the
     * difference. For example, going from 0 to 120 moves it by 120, and then going from 120 to 90
     * moves it by -30.
     */
    private var myServiceCouponTooltipOffsetY: Int = 0

    /**
     * Lazy, so requireActivity() is first evaluated in onCreate, when the fragment is already
     * attached; evaluating it before attachment would throw.
     */
    private val component: MyV9Component by lazy {
        val appComponent: MainComponent = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerMyV9Component.builder().appComponent(appComponent).fragment(this).build()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container. binding.handlers = this sends the layout's click
        // bindings to onClick below.
        binding = FragmentMyV9Binding.inflate(layoutInflater)
        val view = binding.root as View
        binding.handlers = this
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView because presenter is a lateinit field filled by
        // inject.
        component.inject(this)
        presenter.bindView(this)
        // Builds the sign-in client early so that googleSignOut can use it later.
        doGoogleSignIn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is ready for the callbacks the presenter makes from
        // here.
        presenter.onViewCreated(arguments, commonBean)
        setDiffFlavorView()
        setGAResumeScreenViewInMainTab("screen_my_setting", this.javaClass.simpleName)
        setADBanner()
    }

    // Google 登入相關方法
    private fun doGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    // tooltip 相關方法
    private fun initTooltipView() {
        val tooltipFlag = presenter.getPreferencesManagerTooltipSetting()
        // Creates the tooltip only when the stored flag is false and none is showing. Once
        // checkTooltipToClose stores true, later calls create nothing.
        if ((!tooltipFlag) && (myServiceCouponTooltip == null)) {
            val targetView: TextView = binding.myServiceCoupon
            myServiceCouponTooltip = showMyV9TooltipInfo(targetView, R.string.redeem_promo_code_here)
        }
    }

    private fun initTooltipListener() {
        val myScrollview: MyV9ScrollView = binding.myV9Scrollview
        myScrollview.setOnScrollListener(object : MyV9ScrollView.OnScrollChangedListener {
            override fun onScrollChanged(scrollY: Int) {
                // While the scroll is clamped, events are ignored and the offset is not updated.
                // For example, with the offset at 100, an event at scrollY 80 after unclamping
                // moves the tooltip by -20 in one step.
                if (overScrolledY) return
                myServiceCouponTooltip?.moveTooltip(0, scrollY - myServiceCouponTooltipOffsetY)
                myServiceCouponTooltipOffsetY = scrollY
            }

            override fun onOverScrolled(clampedY: Boolean) {
                overScrolledY = clampedY
            }
        })
    }

    private fun setDiffFlavorView() {
        binding.tvVersion.text = getString(R.string.common_title_version, "9.6.2")
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        binding.viewBannerPages.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.viewBannerPages.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment is shown again after being hidden.
        if (!hidden) {
            checkTooltipToClose()
            presenter.setMyMainFuctionsNotificationAmount()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.my_service_account_group -> presenter.handleProfilePage(1)
            R.id.my_main_functions_points -> presenter.handlePointListPage()
            R.id.my_main_functions_notification -> presenter.handleNotificationPage()
            R.id.my_service_booking -> presenter.handleSchedulePage()
            R.id.my_service_favors -> presenter.handleFavorPage(false)
            R.id.my_service_coupon -> presenter.handleCouponPage()
            R.id.my_main_functions_pay -> presenter.handleCreditCardSettingPage(false)
            R.id.my_main_functions_history -> presenter.handleHistoryPage()
            R.id.iv_my_v9_banner -> presenter.handleBannerPage()
            R.id.my_service_share_location_group -> presenter.showConfirmToShareRideOptions()
            R.id.my_service_switch_language_group -> presenter.handleLanguage()
            R.id.my_service_yamato_call_car -> presenter.handleJapanCallCarPage()
            R.id.v_level_click_section -> presenter.handleUpgradePage()
            R.id.my_service_bz -> presenter.handleBusinessPage()
            R.id.my_service_cs -> presenter.handleFeedbackPage()
            R.id.my_service_lost -> presenter.handleLostPage()
            R.id.my_service_notification_group -> presenter.handleNoticeSettingPage()
            R.id.my_service_privacy_group -> presenter.handlePrivacyPage()
            R.id.my_service_tutorial_group -> presenter.handleGuidePage()
            R.id.my_service_switch_version_group -> presenter.handleSwitchVersion()
            R.id.my_service_logout_group -> presenter.handleLogoutFlow()
        }
        // Runs after every click, including ids not listed above, so any tap closes the tooltip
        // and sets its flag.
        checkTooltipToClose()
    }

    // 初始化廣告 Banner
    private fun setADBanner() {
        val screenLocation = ScreenLocationType.MY.value
        val ratio = BANNER_DIMENSION_RATIO
        binding.viewBannerPages.setScreenLocation(screenLocation)
        // composeDataList decides from the ratio which banner entries are usable. An empty result
        // hides the whole pager instead of showing an empty one.
        val validList = binding.viewBannerPages.composeDataList(ratio)
        if (validList.isNotEmpty()) {
            binding.viewBannerPages.visibility = View.VISIBLE
            binding.viewBannerPages.initRecyclerView(validList)
        } else {
            binding.viewBannerPages.visibility = View.GONE
        }
    }


    //region CONTRACT
    override fun setMyServiceBookingBadge(show: Boolean, bookingCountString: String) {
        // The count text is set even when the badge is hidden.
        binding.myServiceBookingBadge.visibility = if (show) View.VISIBLE else View.GONE
        binding.myServiceBookingBadge.text = bookingCountString
    }

    override fun setMyMainFunctionsNotificationBadge(showNotificationBadge: Boolean, notificationCountString: String) {
        binding.myMainFunctionsNotificationBadge.text = notificationCountString
        binding.myMainFunctionsNotificationBadge.visibility = if (showNotificationBadge) View.VISIBLE else View.GONE
    }

    override fun setTooltipView() {
        initTooltipView()
        initTooltipListener()
    }

    override fun setLevelViewData(vipLvDescription: String, upgradeProgress: Int, expirationDate: String,
                                  nextLevel: String, rideNumber: String) {
        binding.myLevelText.text = vipLvDescription
        binding.myLevelProgress.progress = upgradeProgress
        // Recomputed on every level update, so the height stays tied to the current screen check.
        setProgressHeightByDevice()
        binding.tvMemberExpiredContent.text = expirationDate
        binding.tvNextLevel.text = nextLevel
        binding.tvNextLevelContent.text = rideNumber
    }

    // Large screens get a taller level progress view
    private fun setProgressHeightByDevice() {
        // Does nothing when the fragment has no context, for example after it is detached. The
        // height becomes 78 dp on large screens and 60 dp otherwise, converted to pixels by
        // ScreenUtil.
        context?.let {
            val screenUtil = ScreenUtil()
            binding.myLevelProgress.layoutParams.height =
                    screenUtil.convertDpToPixel(if (screenUtil.isLarge(it)) 78f else 60f, it).toInt()
        }
    }

    override fun setLevelAvatarViewData(lvDrawableId: Int) {
        context?.let {
            binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(it, lvDrawableId))
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun showShareRouteUrl(url: String) {
        val intent = Intent()
        intent.action = android.content.Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        // A null chooser title leaves the system chooser's default heading in place.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showErrorMessage(string: String) {
        showHintDialog(string)
    }

    override fun setTvDisplayContentVisible(text: String) {
        binding.tvDisplayContent.text = text
        // The completion callback forces alpha to 1 so the text ends fully opaque.
        binding.tvDisplayContent.crossFadeToShow(duration = 500,
                completeCallback = { binding.tvDisplayContent.alpha = 1.0f })
    }

    private fun checkTooltipToClose() {
        myServiceCouponTooltip?.let {
            it.close()
            myServiceCouponTooltip = null
        }
        // Stored even when no tooltip was open, so every call marks the tooltip as seen.
        presenter.putPreferencesManagerTooltipSetting(true)
    }

    private fun showMyV9TooltipInfo(view: View, stringId: Int): Tooltip {
        // With clickToHide(false), tapping the tooltip does not dismiss it; only close() in
        // checkTooltipToClose removes it. It is placed below the view, 10 units away.
        return Tooltip.on(view)
                .color(ContextCompat.getColor(requireContext(), R.color.grayscale_2))
                .corner(50)
                .text(getString(stringId))
                .textSize(13f)
                .textGravity(Gravity.CENTER)
                .textColor(ContextCompat.getColor(requireContext(), R.color.white))
                .distanceWithView(10)
                .position(Position.BOTTOM)
                .shadow(0f, 0)
                .clickToHide(false)
                .show()
    }

    override fun googleSignOut(signOutCallBack: () -> Unit) {
        // addOnCompleteListener fires whether the sign-out task succeeds or fails, so the callback
        // runs in both cases.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener { signOutCallBack.invoke() }
    }

    override fun setProgressDialog(isShowDialog: Boolean) {
        setLoadingDialog(isShowDialog)
    }

    /**
     * Sends the contract call straight back to the presenter, letting it start the flow through
     * the view interface.
     */
    override fun handleAddSplittingTrafficListFlow() {
        presenter.handleAddSplittingTrafficListFlow()
    }

    override fun setJapanCallCarIconVisibility(isVisible: Boolean) {
        binding.myServiceYamatoCallCar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Passed to composeDataList when the banner pager is set up.
         */
        const val BANNER_DIMENSION_RATIO = "4:1"

        /**
         * Key for this fragment's arguments. The fragment does not read it; onViewCreated passes
         * the whole arguments Bundle to the presenter.
         */
        const val ARG_MINE_TYPE = "ARG_MINE_TYPE"
    }
    //endregion
}
