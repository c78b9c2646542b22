/*
 * Shows a screen that greets the customer by name and has buttons opening a voucher screen and an
 * order screen, each routed through the injected presenter. On view creation it binds the layout,
 * injects dependencies from a lazily built component, acts on any deep-link path in its arguments,
 * then binds itself to the presenter. On teardown it releases the presenter, but only if injection
 * ever ran.
 */
package dbx.weltavan.v9.housekeeping.mine

import android.os.Bundle
import android.view.View
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHousekeepingMineBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseProfile
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.enums.DeepLinkEnum
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.base.model.enums.DeeplinkPath
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.housekeeping.mine.di.DaggerHousekeepingMineComponent
import dbx.weltavan.v9.housekeeping.mine.di.HousekeepingMineComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setMarginTop
import javax.inject.Inject

class HousekeepingMineFragment : BaseV9Fragment(R.layout.fragment_housekeeping_mine),
    HousekeepingMineContract.View {

    private lateinit var binding: FragmentHousekeepingMineBinding

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: HousekeepingMinePresenter

    /**
     * Built on first access from the application's app component, so it needs an attached
     * activity; it is first read in onViewCreated.
     */
    private val component: HousekeepingMineComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerHousekeepingMineComponent
            .builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHousekeepingMineBinding.bind(view)

        component.inject(this)
        handleDeepLink(arguments)
        // The path is removed so that recreating the view, for example when returning from the
        // back stack, does not open the same target again.
        arguments?.remove(DeeplinkArgumentKey.DEEPLINK_PATH.value)

        presenter.bindView(this)
        presenter.onViewCreated()

        initView()

        setMixpanelEventHouseProfile()
    }

    private fun initView() {
        // Puts the back button below the status bar, plus 8dp converted to pixels; skipped when
        // the fragment has no context.
        context?.let {
            binding.back.setMarginTop(
                (ScreenUtil().getStatusBarHeight(resources) +
                        ScreenUtil().convertDpToPixel(8f, it)).toInt()
            )
        }

        binding.back.setOnClickListener { popBack() }

        binding.couponOption.setOnClickListener {
            presenter.launchVoucher()
        }

        binding.orderOption.setOnClickListener {
            presenter.launchOrder()
        }

        binding.greetings.text = "${commonBean.customerInfo.custName} ${getString(R.string.super_app_home_title_hello)}！"
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is lateinit and only injected in onViewCreated; this check avoids an
        // UninitializedPropertyAccessException if the view is torn down before injection.
        if (::presenter.isInitialized) presenter.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        popBack()
        return false
    }

    /**
     * Matches paths by substring. A path containing either coupon marker opens vouchers; otherwise
     * one containing either order marker opens orders. Coupons win if both appear, and a null
     * bundle or path does nothing.
     */
    private fun handleDeepLink(arguments: Bundle?) {
        arguments?.let { bundle ->
            bundle.getString(DeeplinkArgumentKey.DEEPLINK_PATH.value)?.let {
                if (it.contains(DeeplinkPath.LIFE_MEMBER_COUPONS.value) ||
                    it.contains(DeepLinkEnum.LIFE_MEMBER_COUPONS.value)
                ) {
                    presenter.launchVoucher()
                } else if (it.contains(DeeplinkPath.LIFE_MEMBER_CLEAN_ORDERS.value) ||
                    it.contains(DeepLinkEnum.LIFE_MEMBER_ORDERS.value)
                ) {
                    presenter.launchOrder()
                }
            }
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
    }
}
