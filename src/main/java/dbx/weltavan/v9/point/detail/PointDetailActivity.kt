/*
 * Screen that shows and edits the reward and discount settings of one point program. lunch stores
 * the setting and point object in companion fields, not in Intent extras, and then starts the
 * activity. initView injects the presenter, hands it those objects with the checkbox widgets,
 * wires the buttons and finally calls onViewCreated. The presenter then drives the screen back
 * through the View contract: populateView picks text and visibility from the runtime class of the
 * point object, and the toast and progress methods report save, unbind and loading states.
 */
package dbx.weltavan.v9.point.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPointDetailBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAutoDiscountSwitchClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTPointDetailViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTPointIntroViewed
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj
import dbx.weltavan.v9.base.model.api_object.CtbcBankInfoObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TPointInfoObj
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.point.detail.di.DaggerPointDetailComponent
import dbx.weltavan.v9.point.detail.di.PointDetailModule
import dbx.weltavan.v9.point.inquiry.TPointsAccountInquiryActivity
import javax.inject.Inject

/**
 * 各點數設定頁面，例如：Happy Go
 */
class PointDetailActivity : BaseActivity(), PointDetailContract.View {

    /**
     * Set by component.inject in initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PointDetailPresenter

    companion object {
        /**
         * Process-wide and overwritten by each lunch call, so an open screen reads whatever the
         * latest call stored.
         */
        private lateinit var pointObj: Any
        /**
         * Null until lunch runs; initView stops early while it is null.
         */
        private var settingObj: PointSettingObj? = null

        /**
         *  開啟點數設定頁面
         */
        fun lunch(
            context: Context,
            settingObj: PointSettingObj,
            pointObj: Any
        ) {
            // The apply block only writes the companion fields, so the Intent itself carries no
            // data.
            val intent = Intent(context, PointDetailActivity::class.java)
                .apply {
                    this@Companion.settingObj = settingObj
                    this@Companion.pointObj = pointObj
                }

            return context.startActivity(intent)
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be accessed from a single
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPointDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Built on first access from the application's app component, this activity and a new
     * PointDetailModule; the cast throws if the application is not a WeltaVanApplication.
     */
    val component by lazy {
        DaggerPointDetailComponent.builder()
            .appComponent((application as WeltaVanApplication).appComponent)
            .activity(this)
            .plus(PointDetailModule())
            .build()
    }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() {
        binding.root.setSystemBarsPadding()
        // Must come before any use of presenter below.
        component.inject(this)

        // Without a setting the method returns here, leaving the presenter unbound and no listener
        // attached.
        val settingObj = PointDetailActivity.settingObj ?: return

        presenter.apply {
            // The presenter gets the raw reward and discount widgets so it can read and change the
            // user's choices itself.
            bindView(
                this@PointDetailActivity,
                settingObj,
                pointObj,
                binding.reward,
                binding.rewardCheckbox,
                binding.discount,
                binding.discountCheckbox,
                binding.discountOptions
            )
        }

        binding.apply {
            titleBar.setCloseListener {
                presenter.onBackClicked()
            }

            save.setOnClickListener {
                // Logs the discount switch state at tap time, before the presenter saves.
                setMixpanelEventForAutoDiscountSwitchClicked(binding.discountCheckbox.isChecked)
                presenter.onSaveClicked(settingObj, pointObj)
            }
            explainLinkButton.setOnClickListener {
                presenter.onExplainClicked(it.context, settingObj)
            }

            unbindButton.setOnClickListener {
                // Nothing happens if the setting has no type or the lookup yields null, because
                // the ?.let chain stops there.
                settingObj.type?.let { PointType.Companion.valueOf(it) }?.let { type ->
                    presenter.onUnbindClicker(type)
                }
            }

            // This button pair is only made visible for TPointInfoObj in populateView.
            viewCommonBtn.btnCta.setOnClickListener {
                setMixpanelEventForTPointDetailViewed()
                TPointsAccountInquiryActivity.launch(this@PointDetailActivity)
            }
            viewCommonBtn.btnSub.setOnClickListener {
                setMixpanelEventForTPointIntroViewed()
                presenter.onExplainClicked(it.context, settingObj)
            }
        }

        // Called last so the bound views and listeners exist before the presenter starts its work.
        presenter.onViewCreated()
    }

    override fun populateView() {
        binding.pointAccount.text = settingObj?.detTitle
        // An unlisted point type skips all type-specific setup and keeps the layout defaults.
        when (pointObj) {

            is HappyGoInfoObj -> {
                binding.rewardCheckbox.text = getString(R.string.point_reward_wording_happy_go)
                binding.discountCheckbox.text = getString(R.string.point_discount_wording_happy_go)
                binding.explainLinkButton.text = getString(R.string.point_rules_happy_go_link_text)
                binding.explainLinkButton.visibility = View.VISIBLE
            }

            is AsiaMilesCardInfoObj -> {
                binding.rewardCheckbox.text =
                    getString(R.string.point_reward_wording_asis_miles)
                binding.explainLinkButton.text =
                    getString(R.string.point_rules_asia_miles_link_text)
                binding.explainLinkButton.visibility = View.VISIBLE
                binding.asiaMilesRewardIcon.visibility = View.VISIBLE
                binding.asiaMilesRewardText.visibility = View.VISIBLE
            }

            is CtbcBankInfoObj -> {
                // CtbcBankInfoObj and TPointInfoObj reuse the Happy Go discount wording.
                binding.discountCheckbox.text = getString(R.string.point_discount_wording_happy_go)
                binding.explainLinkButton.text = getString(R.string.point_rules_ctbc_bp_link_text)
                binding.explainLinkButton.visibility = View.VISIBLE
                binding.tvCtbcPointHint.visibility = View.VISIBLE
            }

            is TPointInfoObj -> {
                binding.discountCheckbox.text = getString(R.string.point_discount_wording_happy_go)
                binding.explainLinkButton.visibility = View.GONE

                // Only a non-empty discountText makes tvPointInfo visible; null or empty leaves it
                // in its layout state.
                settingObj?.discountText?.let {
                    if (it.isNotEmpty()) {
                        binding.tvPointInfo.visibility = View.VISIBLE
                        // The plain text set here is replaced by the parsed HTML in both branches
                        // below.
                        binding.tvPointInfo.text = settingObj?.discountText

                        // API 24 and up call the framework overload with a flag; older versions go
                        // through HtmlCompat.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.tvPointInfo.text = Html.fromHtml(
                                settingObj?.discountText, Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            binding.tvPointInfo.text = settingObj?.discountText?.let { text ->
                                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                        }
                    }
                }

                // TPoint hides the divider and unbind button and shows the shared two-button block
                // instead.
                binding.divider.visibility = View.GONE
                binding.unbindButton.visibility = View.GONE
                binding.viewCommonBtn.root.visibility = View.VISIBLE
                binding.viewCommonBtn.btnCta.text = getString(R.string.tpoint_account_search)
                binding.viewCommonBtn.btnSub.visibility = View.VISIBLE
                binding.viewCommonBtn.tvSub.text = getString(R.string.sinopac_point_detail)
            }
        }

        // A null setting skips the icon, name and checkbox state.
        settingObj?.let { item ->
            val requestOptions = RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)

            // DiskCacheStrategy.NONE keeps the icon out of Glide's disk cache; fitCenter scales it
            // within pointImage.
            Glide.with(this)
                .load(item.detIconLink)
                .apply(requestOptions)
                .into(binding.pointImage)
            binding.pointName.text = item.name

            // A null isReward leaves the checkbox and background untouched; false unchecks it and
            // sets radius_pay_discount, true checks it and sets the selected drawable.
            if (item.isReward != null) {
                item.isReward.also { isChecked ->
                    binding.rewardCheckbox.isChecked = isChecked ?: false
                    binding.reward.setBackgroundResource(if (isChecked == true) R.drawable.radius_selected_pay_discount else R.drawable.radius_pay_discount)
                }
            }

            // Same rule as reward: a null isDiscount changes nothing.
            if (item.isDiscount != null) {
                item.isDiscount.also { isChecked ->
                    binding.discountCheckbox.isChecked = isChecked ?: false
                    binding.discount.setBackgroundResource(if (isChecked == true) R.drawable.radius_selected_pay_discount else R.drawable.radius_pay_discount)
                }
            }
        }
    }

    /**
     * Shows the server's msg as a short toast.
     */
    override fun showErrorResultMessage(result: ResultObj) {
        Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showSaveSuccessMessage() {
        showMessage(getString(R.string.signing_detail_remark_success))
    }

    /**
     * Unbind failures reuse the generic error toast.
     */
    override fun showUnbindingFail(result: ResultObj) {
        showErrorResultMessage(result)
    }

    override fun setLoadingView(isLoading: Boolean) {
        // One shared progress dialog from ShowDialogManager is shown for true and hidden for
        // false.
        when (isLoading) {
            true -> ShowDialogManager.showProgressDialog(this)
            else -> ShowDialogManager.hideProgressDialog()
        }
    }

    override fun onBackPressed() {
        // The analytics event fires before the inherited back handling runs.
        setAnalyticsEventForLastPageClicked()
        super.onBackPressed()
    }
}
