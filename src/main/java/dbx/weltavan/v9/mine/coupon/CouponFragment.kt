/*
 * Shows the user's coupons on two tab pages (usable and unusable), with an ad banner and a form
 * for adding a promo code, and acts as the view side of the coupon presenter contract. In
 * onViewCreated the Dagger component injects the presenter, then the presenter is bound and
 * initView wires the pager, tabs and promo form. The presenter reports back through the overridden
 * contract methods: it refreshes the list, shows errors, toggles loading and clears the field. Tab
 * counts come from the pager adapter's onCount callback and are formatted through TAB_TITLES.
 */
package dbx.weltavan.v9.mine.coupon

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCouponBinding
import dbx.weltavan.databinding.ViewAddPromoCodeBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForCouponEnterCodeAdd
import dbx.weltavan.v9.analytics.logGAEventForCouponQRCodeAdd
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.mine.coupon.adapter.CouponListFragmentAdapter
import dbx.weltavan.v9.mine.coupon.di.CouponComponent
import dbx.weltavan.v9.mine.coupon.di.DaggerCouponComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class CouponFragment : BaseV9Fragment(), CouponContracts.View {

    /**
     * Set only by component.inject in onViewCreated, which is why onDestroyView checks
     * isInitialized before using it.
     */
    @Inject
    lateinit var presenter: CouponPresenter

    private lateinit var binding: FragmentCouponBinding

    private lateinit var couponListFragmentAdapter: CouponListFragmentAdapter

    /**
     * Built on first access, which needs the fragment attached to an activity whose application is
     * a WeltaVanApplication.
     */
    val component: CouponComponent by lazy {
        DaggerCouponComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    /**
     * Each value is both a pager or tab position and an index into TAB_TITLES.
     */
    enum class TabPageType(val value: Int) {
        USABLE(0),
        UNUSABLE(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCouponBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection and binding must come before initView, because its listeners and the automatic
        // promo-code submit call the presenter.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()

        initView()
    }

    /**
     * Runs on every onResume, so the banner's visibility follows the current data: an empty list
     * hides the view, and anything else shows it and loads the items.
     */
    private fun setAdBanner() {
        binding.viewBannerPages.setScreenLocation(ScreenLocationType.COUPON.value)
        val adBanners = binding.viewBannerPages.composeDataList("4:1")
        when {
            adBanners.isEmpty() -> {
                binding.viewBannerPages.visibility = View.GONE
            }
            else -> {
                binding.viewBannerPages.visibility = View.VISIBLE
                binding.viewBannerPages.initRecyclerView(adBanners)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onResume call on the banner view.
        binding.viewBannerPages.onPause()
    }

    private fun initView() {
        binding.titleBar.setCloseListener { popBack() }

        couponListFragmentAdapter = CouponListFragmentAdapter(this, object : CouponListFragmentAdapter.CouponListOnClickListener {
            override fun onCount(usableCount: Int, unUsableCount: Int) {
                setTabTextWithCount(usableCount, unUsableCount)
            }
        })
        binding.viewPager.adapter = couponListFragmentAdapter
        // Each tab starts with a count of 0 until the adapter reports real counts through onCount.
        TabLayoutMediator(binding.tabUsable, binding.viewPager) { tab, position ->
            setTabTextWithCount(0, tab, position)
        }.attach()

        // Runs after the click listeners are set, so an automatic submit goes through btnAdd's
        // handler.
        initAddPromoCodeView(arguments)

        // When a result arrives under this key, the success pop-up handling is passed to the
        // presenter.
        setFragmentResultListener(SHOW_EXCHANGE_SUCCESS_POP_UP_DIALOG) { _, _ ->
            showSuccessPopUpDialog()
        }
    }

    private fun initAddPromoCodeView(arguments: Bundle?) {
        binding.viewAddPromoCode.apply {
            ivQRCode.setOnClickListener {
                logGAEventForCouponQRCodeAdd()
                presenter.startQRCodePage()
                // Clears any typed code when the scanner page is opened.
                binding.viewAddPromoCode.etPromoCode.setText("")
            }

            etPromoCode.filters = arrayOf(InputFilter.AllCaps())
            etPromoCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any edit removes the error that setAddPromoCodeError turned on.
                    binding.viewAddPromoCode.tilPromoCode.isErrorEnabled = false
                }
            })

            btnAdd.setOnClickListener {
                logGAEventForCouponEnterCodeAdd()
                // Sends the field text as it is, with no trimming here.
                presenter.addPromoCode(etPromoCode.text.toString())
            }
        }

        setCouponsAutomatically(arguments, binding.viewAddPromoCode)
    }

    /**
     * Fills in and submits a promo code passed in the arguments.
     */
    private fun setCouponsAutomatically(arguments: Bundle?, viewAddPromoCode: ViewAddPromoCodeBinding) {
        // With "ARGUMENT_COUPONS" set to "ABC", the field shows ABC and the simulated click logs
        // the event and calls presenter.addPromoCode("ABC"). A missing bundle, a null value or an
        // empty value does nothing.
        val coupon = arguments?.getString("ARGUMENT_COUPONS")

        when {
            coupon.isNullOrEmpty() -> Unit
            else -> {
                viewAddPromoCode.etPromoCode.setText(coupon)
                viewAddPromoCode.btnAdd.performClick()
            }
        }
    }

    private fun setTabTextWithCount(usableCount: Int, unUsableCount: Int) {
        // For example, onCount(3, 1) gives tab 0 the text TAB_TITLES[0] formatted with "3", and
        // tab 1 the text TAB_TITLES[1] formatted with "1".
        setTabTextWithCount(usableCount, binding.tabUsable.getTabAt(TabPageType.USABLE.value), TabPageType.USABLE.value)
        setTabTextWithCount(unUsableCount, binding.tabUsable.getTabAt(TabPageType.UNUSABLE.value), TabPageType.UNUSABLE.value)
    }

    private fun setTabTextWithCount(count: Int, tab: TabLayout.Tab?, position: Int) {
        // When getTabAt finds no tab at that position it returns null, and the text is left unset.
        tab?.text = getString(TAB_TITLES[position], count.toString())
    }

    override fun onResume() {
        super.onResume()
        javaClass.simpleName.let {
            // Logs a screen view each time the fragment resumes, using this fixed screen name and
            // the class's simple name.
            logGAScreenView("我的搭車金", it)
        }
        // The banner data is rebuilt before the banner view is resumed.
        setAdBanner()
        binding.viewBannerPages.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skips the call if onViewCreated never ran, since the presenter was then never injected.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun refreshCouponList() {
        // reset ViewPager adapter for refresh Tabs count.
        binding.viewPager.adapter = couponListFragmentAdapter
        // Also returns the pager to the USABLE page.
        binding.viewPager.currentItem = 0
    }

    override fun setAddPromoCodeError(errorMsg: String) {
        binding.viewAddPromoCode.tilPromoCode.apply {
            isErrorEnabled = true
            error = errorMsg
        }
    }

    override fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg, false, getString(R.string.error_title))
    }

    override fun showToast(text: String) {
        showV9Toast(text)
    }

    override fun setHideKeyboard() {
        hideKeyboard()
    }

    override fun clearEtPromoCodeText() {
        binding.viewAddPromoCode.etPromoCode.setText(null)
    }

    override fun showSuccessPopUpDialog() {
        // Called from the fragment result listener; the pop-up itself is handled by the presenter.
        presenter.handleSuccessPopUpDialog()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CouponFragment {
            return CouponFragment()
        }

        /**
         * Indexed by TabPageType.value; each string takes the tab's count as its format argument.
         */
        val TAB_TITLES = arrayOf(
            R.string.ticket_button_title_enable,
            R.string.ticket_button_title_disable
        )

        const val SHOW_EXCHANGE_SUCCESS_POP_UP_DIALOG = "SHOW_EXCHANGE_SUCCESS_POP_UP_DIALOG"
    }
}
