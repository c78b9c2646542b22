/*
 * Drives the member "my" page: it builds its Dagger component and injects the presenter and
 * CommonBean, then binds itself as the presenter's view in onCreate. The data-binding layout is
 * inflated in onCreateView with this fragment as its click handler, so taps reach onClick and are
 * forwarded to presenter handlers. The presenter calls back through the MyContract.View methods to
 * fill in the level card, badges, name, banners and dialogs. The order matters: injection and the
 * Google sign-in client are set up in onCreate, binding in onCreateView, then the presenter and
 * scroll listener in onViewCreated. onHiddenChanged refreshes the page each time the tab is shown
 * again.
 */
package dbx.weltavan.v9.mine.my

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMypageBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuperProfileViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.enums.MemberLevelType
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.debug.DebugOverlayTapDetector
import dbx.weltavan.v9.mine.my.di.DaggerMyComponent
import dbx.weltavan.v9.mine.my.di.MyComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

/**
 * Serves as both the presenter's view and the layout's click listener; every View method that
 * touches binding needs onCreateView to have run first.
 */
class MyFragment : BaseV9Fragment(), View.OnClickListener, MyContract.View {

    /**
     * Only showNoPaymentMethodPopup uses this builder.
     */
    private val alertDialog = AlertDialogBuilder()

    /**
     * Set by component.inject in onCreate, so it must not be read before onCreate.
     */
    @Inject
    lateinit var presenter: MyPresenter

    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Assigned in onCreateView; any setter called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMypageBinding

    private val component: MyComponent by lazy {
        // The cast throws ClassCastException unless the application is a WeltaVanApplication.
        // The component is built once, on first use in onCreate.
        val application = requireActivity().application as WeltaVanApplication
        DaggerMyComponent.builder()
            .appComponent(application.appComponent)
            .fragment(this)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment arguments may be null here, and the presenter receives them as they are.
        presenter.onViewCreated(arguments, commonBean)
        // Turned on here and again each time the tab is shown; onHiddenChanged turns it off when
        // the tab is hidden.
        setWindowSecureFlag(true)
        setDiffFlavorView()
        setGAResumeScreenViewInMainTab(
            "screen_my_setting",
            this::class.java.simpleName
        )
        setScrollViewListen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root is not attached here and is returned for the
        // fragment to attach.
        binding = FragmentMypageBinding.inflate(layoutInflater)
        val fragmentView = binding.root
        // Wires the layout's click bindings to onClick below.
        binding.handlers = this
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter teardown runs in onDestroy, paired with bindView in onCreate rather than with
        // the view lifecycle.
        debugTapDetector.release()
        presenter.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because bindView dereferences the lateinit presenter.
        component.inject(this)
        presenter.bindView(this)
        // The client is created here so that googleSignOut has it; a logout before onCreate would
        // hit the uninitialized lateinit.
        doGoogleSignIn()
    }

    override fun setMarquee(text: String) {
        // A TextView set to marquee scrolls only while selected, so selection is turned on before
        // the text is set.
        binding.tvMarquee.isSelected = true
        binding.tvMarquee.text = text
    }

    /**
     * Builds the level-change dialog texts and leaves showing the dialog to the presenter. A null
     * isupgrade shows nothing. For example, true with a level below diamond uses the level-up
     * template with six arguments, while a downgrade uses only the current level name.
     */
    override fun setLevelUpDownPopView(
        isupgrade: Boolean?,
        currentLevel: Int?,
        upgradeVIPLevel: Int?,
        expirationDate: String?,
        upgradeVIPLvTimes: String?,
        remainingRideTimes: String?
    ) {
        val title: String?
        val content: String?
        val buttonContent: String?
        val icon: Int?

        // 依據現在段位，加入升降等
        if (isupgrade != null) {
            //升階情況
            if (isupgrade) {
                title = getString(R.string.my_view_alert_title_level_upgrade)
                // A null current level counts as 0 in this comparison, and anything at or above
                // the diamond value takes the highest-level text.
                val isTopLevel = (currentLevel ?: 0) >= MemberLevelType.LEVEL_DIAMOND.value
                content = if (!isTopLevel) {
                    // up and current hold the same label; the template uses it in the first and
                    // sixth positions.
                    val up = getMemberCurrentLevelString(currentLevel)
                    val level = getMemberNextLevelString(upgradeVIPLevel)
                    val current = getMemberCurrentLevelString(currentLevel)
                    getString(R.string.my_view_alert_content_level_up, up, expirationDate, upgradeVIPLvTimes, level, remainingRideTimes, current)
                } else {
                    //已達最高段位
                    getString(R.string.my_view_alert_content_highest_level, expirationDate, remainingRideTimes)
                }
            } else {
                //降階情況
                title = getString(R.string.my_view_alert_title_level_downgrade)
                content = getString(
                    R.string.my_view_alert_content_level_down,
                    getMemberCurrentLevelString(currentLevel)
                )
            }
            buttonContent = getString(R.string.my_view_alert_button_exclusive_offers)
            // The icon follows the same flag as the title: the upgrade drawable for true and the
            // downgrade drawable for false.
            icon = if (isupgrade) {
                R.drawable.ic_level_upgrade
            } else {
                R.drawable.ic_level_downgrade
            }

            presenter.setMemberUpgradeDowngradeDialog(
                title,
                content,
                buttonContent,
                icon
            )
        }


    }

    /**
     * Covers small, black, silver and gold only. Diamond, null or any other value gives an empty
     * string, so a downgrade message for those levels has a blank name.
     */
    private fun getMemberCurrentLevelString(currentLevel: Int?): String {
        return when (currentLevel) {
            //小黑卡段位名稱後面不用加上等
            MemberLevelType.LEVEL_SMALL.value -> getString(R.string.my_view_label_level_small)
            MemberLevelType.LEVEL_BLACK.value -> getString(R.string.my_view_label_level_black)
            MemberLevelType.LEVEL_SILVER.value -> getString(R.string.my_view_label_level_silver)
            MemberLevelType.LEVEL_GOLD.value -> getString(R.string.my_view_label_level_gold)
            else -> ""
        }
    }

    /**
     * Unlike the current-level mapping, small is not a valid next level and gives an empty string,
     * and the diamond label gets one extra character appended.
     */
    private fun getMemberNextLevelString(nextLevel: Int?): String {
        return when (nextLevel) {
            MemberLevelType.LEVEL_BLACK.value -> getString(R.string.my_view_label_level_black)
            MemberLevelType.LEVEL_SILVER.value -> getString(R.string.my_view_label_level_silver)
            MemberLevelType.LEVEL_GOLD.value -> getString(R.string.my_view_label_level_gold)
            //鑽石情況要多加字
            MemberLevelType.LEVEL_DIAMOND.value -> getString(R.string.my_view_label_level_diamond) + "石"
            else -> ""
        }
    }


    private fun doGoogleSignIn() {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    /**
     * Set only by doGoogleSignIn, which runs in onCreate.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient


    //////////////////////
    // Override
    //////////////////////

    override fun setStatusBarTransparent() {
        // Hides the spacer view so the content draws under the now transparent status bar.
        binding.viewStatusBar.visibility = View.GONE
        StatusBarUtil.makeStatusBarTransparent(requireActivity())
    }

    override fun setStatusBarWhite() {
        binding.viewStatusBar.visibility = View.VISIBLE

        // Shows the spacer and sizes it to the real status bar height.
        setStatusBarView()
    }

    private fun setStatusBarView() {
        // The cast throws if the spacer's parent is not a FrameLayout.
        val layoutParams = binding.viewStatusBar.layoutParams as FrameLayout.LayoutParams

        val statusBarHeight: Int? = activity?.let {
            val screenUtil = ScreenUtil()
            screenUtil.getStatusBarHeight(it.window)
        }

        // If there is no activity or the height reads 0, the spacer keeps its layout height.
        if (statusBarHeight != null && statusBarHeight != 0) {
            layoutParams.height = statusBarHeight
        }

    }


    private fun setDiffFlavorView() {
        // The version number is a fixed literal appended to the localized prefix, not read from
        // the package.
        val versionString = getString(R.string.common_title_version) + "10.12.0"
        binding.tvVersion.text = versionString
    }

    /**
     * Created with the fragment and released in onDestroy.
     */
    private val debugTapDetector = DebugOverlayTapDetector()

    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun setScrollViewListen() {
        // The presenter supplies the listener, so scroll-driven behaviour lives there.
        binding.myV9Scrollview.setOnScrollListener(presenter.getOnScrollListener())
    }

    /**
     * Public entry point for callers passing sub-page arguments; it forwards the bundle as is.
     */
    fun handleMinePageTransformPage(args: Bundle) {
        presenter.handleMinePageSubIntent(args)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Runs each time the tab becomes visible again, re-enabling the flag and refreshing the
        // badges, status bar and booking count before logging the analytics event.
        if (!hidden) {
            setWindowSecureFlag(true)

            //通知小紅點
            presenter.setMyMainFuctionsNotificationAmount()

            //更改我的狀態列背景
            presenter.handleStatusBar()


            //更新訂單數量
            presenter.updateBookingCount()

            setMixpanelEventForSuperProfileViewed()
        } else {
            setWindowSecureFlag(false)
        }
    }

    // region view init
    override fun onClick(v: View) {
        // Ids not listed here are ignored.
        when (v.id) {
            R.id.my_main_functions_pay -> {
                // The same false argument is used by the no-payment popup's button below.
                presenter.handleCreditCardSettingPage(false)
            }
            R.id.my_main_functions_history -> {
                presenter.handleHistoryPage()
            }
            R.id.my_main_functions_notification -> {
                presenter.handleNotificationPage()
            }
            R.id.my_main_functions_points -> {
                presenter.handlePointListPage()
            }
            R.id.my_main_functions_insurance -> {
                presenter.handleInsuranceAction()
            }

            //# vip coins
            R.id.v_level_click_section -> {
                presenter.handleUpgradePage()
            }

            R.id.my_service_coupon -> {
                presenter.handleCouponPage()
            }
            R.id.my_service_tutorial_group -> {
                presenter.handleGuidePage()
            }
            R.id.my_service_switch_language_group -> {
                presenter.handleLanguage()
            }
            R.id.my_service_lost_group -> {
                presenter.handleLostPage()
            }
            R.id.my_service_booking -> {
                presenter.handleSchedulePage()
            }
            R.id.my_service_favors -> {
                presenter.handleFavorPage(false)
            }
            R.id.my_service_cs_group -> {
                presenter.handleFeedbackPage()
            }
            R.id.my_service_setting_group -> {
                presenter.handleNoticeSettingPage()
            }
            R.id.my_service_privacy_group -> {
                presenter.handlePrivacyPage()
            }


            R.id.my_service_bz_group -> {
                presenter.handleBusinessPage()
            }


            // The four profile-related views all open the same profile page, with argument 1.
            R.id.my_service_account_group, R.id.tv_name, R.id.tv_gender, R.id.tv_member_data -> {
                presenter.handleProfilePage(1)
            }
            R.id.my_service_logout -> {
                presenter.handleLogoutFlow()
            }

            R.id.my_service_yamato_call_car -> {
                presenter.handleJapanCallCarPage()
            }
            // bank banner
            R.id.card_sinopac_bank_banner -> {
                presenter.handleBannerPage()
            }
        }
    }


    override fun showNoPaymentMethodPopup(){
        // If the fragment has no context, no popup is shown.
        this.context?.let {
            val t = it.getString(R.string.common_alert_payment_insurance_binding_required_title)
            val msg = it.getString(R.string.common_alert_payment_insurance_binding_required_content)
            val btnText = it.getString(R.string.common_alert_payment_insurance_binding_required_btn)

            // The single button sends the user to the credit card setting page.
            alertDialog.showOneButtonPopupDialog(it, parentFragmentManager, t, msg, btnText, true, {
                presenter.handleCreditCardSettingPage(false)
            })
        }
    }

    override fun setMyServiceBookingBadge(show: Boolean, bookingCountString: String) {
        // The text is updated even when the badge is hidden, so it is ready when shown.
        binding.myServiceBookingBadge.visibility = if (show) View.VISIBLE else View.GONE
        binding.myServiceBookingBadge.text = bookingCountString
    }

    override fun setMyMainFunctionsNotificationBadge(
        showNotificationBadge: Boolean,
        notificationCountString: String
    ) {
        // The count text is set before the visibility, so a shown badge already has its number.
        binding.myMainFunctionsNotificationBadge.text = notificationCountString
        binding.myMainFunctionsNotificationBadge.visibility =
            if (showNotificationBadge) View.VISIBLE else View.GONE
    }

    override fun setLevelViewData(
        vipLvDescription: String,
        currentLevel: Int,
        expirationDate: String,
        accumulationRideTimes: String,
        requiredRideTimes: String
    ) {
        // 各段位名稱
        binding.tvMemberLevel.text = vipLvDescription
        // 分數狀態列
        binding.myLevelProgress.progress = currentLevel
        setProgressHeightByDevice()
        // Shows the localized expiry label, a space, then the date as given.
        binding.tvMemberTheTerm.text = context?.getString(R.string.my_view_label_member_expired_new) + " " + expirationDate
        // 累積乘車數
        binding.tvCumulative.text = accumulationRideTimes
        // 累積升階或保級乘車替代文字
        binding.tvRequiredTimes.text = "/ $requiredRideTimes"
        // 累積數字

        binding.tvCumulativeNumberUpgrades.text = if (currentLevel < MemberLevelType.LEVEL_DIAMOND.value) {
            //升等乘車次數
            context?.getString(R.string.my_view_label_member_level_up_round)
        } else {
            //保級乘車次數
            context?.getString(R.string.my_view_label_member_level_keep_round)
        }
    }

    private fun setProgressHeightByDevice() {
        // Without a context the height is left unchanged.
        val ctx = context ?: return
        val screenUtil = ScreenUtil()
        // Large screens get 78dp and others 60dp, converted to pixels and truncated.
        binding.myLevelProgress.layoutParams.height = if (screenUtil.isLarge(ctx))
            screenUtil.convertDpToPixel(78f, ctx).toInt()
        else
            screenUtil.convertDpToPixel(60f, ctx).toInt()
    }

    override fun setLevelAvatarViewData(
        lvDrawableId: Int
    ) {
        // Without a context the avatar keeps its current image.
        val ctx = context ?: return
        binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(ctx, lvDrawableId))
    }

    override fun showErrorMsgUI(errorMsg: String) {
        val ctx = context ?: return
        // An empty message is replaced by the default network error text.
        val msg = if (errorMsg.isEmpty()) {
            NetworkErrorMsgUtil.getDefaultErrorMsg(ctx)
        } else {
            errorMsg
        }
        showHintDialog(msg)
    }

    /**
     * Opens the system share chooser with the URL as plain text and no chooser title.
     */
    override fun showShareRouteUrl(url: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
        sharingIntent.type = "text/plain"
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    override fun showErrorMessage(string: String) {
        showHintDialog(string)
    }

    override fun setMemberName(
        name: String,
        nameTitle: String
    ) {
        binding.tvName.text = name
        binding.tvGender.text = nameTitle
    }

    // endregion
    override fun googleSignOut(signOutCallBack: () -> Unit) {
        // The callback runs on completion whether the sign-out succeeded or failed.
        mGoogleSignInClient.signOut()
            .addOnCompleteListener {
                signOutCallBack()
            }
    }

    /**
     * 控制yamato叫車icon的顯示
     *
     * @param isVisible 控制icon的visible屬性
     */
    override fun setJapanCallCarIconVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        binding.myServiceYamatoCallCar.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 控制永豐銀行卡廣告banner的顯示
     * @param isVisible 控制banner的visible屬性
     */
    override fun setSinoPacBankBannerVisibility(isVisible: Boolean) {
        // Like the call-car icon, a hidden banner is GONE and frees its space.
        binding.cardSinopacBankBanner.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 控制等待dialog啟動與關閉
    override fun setProgressDialog(isShowDialog: Boolean) {
        // Delegates to the base fragment's loading dialog.
        setLoadingDialog(isShowDialog)
    }



    companion object {
        /**
         * Key for the page type in fragment arguments.
         */
        const val ARG_MINE_TYPE = "ARG_MINE_TYPE"
        const val BANNER_DIMENSION_RATIO = "4:1"
    }
}
