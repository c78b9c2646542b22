/*
 * A Fragment that implements the detail screen's View. It inflates a view binding, builds its
 * Dagger component lazily, injects the presenter and hands it the view and the fragment arguments.
 * From there the presenter drives the screen through the setters. Clicks reach the presenter only
 * after it calls the matching set...Listener method. The unusable and normal card modes toggle the
 * same group of views in opposite directions.
 */
package dbx.weltavan.v9.payment.settings.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPaymentSettingDetailBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.settings.detail.di.DaggerPaymentSettingDetailComponent
import dbx.weltavan.v9.payment.settings.detail.di.PaymentSettingDetailComponent
import dbx.weltavan.v9.payment.settings.detail.di.PaymentSettingDetailModule
import javax.inject.Inject

class PaymentSettingDetailFragment : BaseV9Fragment(), PaymentSettingDetailContract.View {

    /**
     * Injected in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PaymentSettingDetailPresenter

    /**
     * Assigned in onCreateView. Every setter below dereferences it, so none may run before the
     * view exists.
     */
    private lateinit var binding: FragmentPaymentSettingDetailBinding

    /**
     * Built on first use. This needs an attached activity whose application is
     * WeltaVanApplication; otherwise requireActivity or the cast throws.
     */
    val component: PaymentSettingDetailComponent by lazy {
        DaggerPaymentSettingDetailComponent
                            .builder()
                            .appComponent((this.requireActivity().application as WeltaVanApplication).appComponent)
                            .fragment(this)
                            .plus(PaymentSettingDetailModule())
                            .build()
    }


    companion object {
        @JvmStatic
        fun newInstance(): PaymentSettingDetailFragment {
            // No arguments are set here, so presenter.onViewCreated receives null unless the
            // caller adds a Bundle.
            return PaymentSettingDetailFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        binding = FragmentPaymentSettingDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: injection gives the presenter, bindView must come before onViewCreated so
        // that the presenter's first UI calls have a view.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment destroyed before onViewCreated ran, when the presenter was
        // never injected.
        if (::presenter.isInitialized) presenter.onDestroyView()
    }

    override fun loadCardImageUrl(imageUrl: String?) {
        // A null URL is passed as an empty string, and a failed load shows the abnormal-card
        // drawable.
        ImageLoadUtil.loadWithDiskCacheErrorIcon(context, binding.ivPaymentImage, imageUrl ?: "", R.drawable.img_card_abnormal)
    }

    override fun setCurrentCardName(cardName: String?) {
        binding.tvPaymentName.text = cardName
    }

    override fun setDefaultCardCheckbox() {
        binding.cbSetDefault.isChecked = true
        // The default card cannot be unchecked by the user, and this method attaches no listener.
        binding.cbSetDefault.isClickable = false
    }

    override fun setNotDefaultCardCheckbox() {
        binding.cbSetDefault.isChecked = false
        binding.cbSetDefault.isClickable = true
        // Each call replaces any earlier listener. Only a user-driven change to checked reaches
        // the presenter, and unchecking is ignored.
        binding.cbSetDefault.setOnCheckedChangeListener {
            buttonView, isChecked ->
            // Please check isPressed to ensure you set by on click and not programmatically
            if (buttonView.isPressed && isChecked) {
                presenter.updateDefaultCardSetting()
            }
        }
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun setEditNameClickListener() {
        binding.ivEdit.setOnClickListener {
            presenter.showEditCardNamePopUp()
        }
    }

    override fun setUnBindClickListener() {
        binding.btnUnbind.setOnClickListener {
            presenter.showUnBindPopUp()
        }
    }

    override fun setReBindClickListener() {
        binding.btnRebind.setOnClickListener {
            presenter.launchOTPPage()
        }
    }

    override fun setUnusableCardMode(isInvalid: Boolean, paymentExpiredStringId: Int) {
        binding.ivExpired.isVisible = true
        binding.ivPaymentImage.alpha = 0.5f
        // setOnClickListener makes a view clickable again, so calling setEditNameClickListener
        // after this re-enables the edit icon.
        binding.ivEdit.isClickable = false
        binding.ivEdit.setImageResource(R.drawable.ic_btn_edit_gray)
        binding.tvPaymentError.isVisible = true
        // For example, isInvalid = true shows invalid_card_text whatever paymentExpiredStringId
        // holds.
        binding.tvPaymentError.text = if (isInvalid) getString(R.string.invalid_card_text) else getString(paymentExpiredStringId)
        binding.cbSetDefault.isVisible = false
    }

    override fun setDisableLinePayAndEasyCardText(isShow: Boolean, paymentExpiredHintStringId: Int) {
        binding.tvPaymentErrorHint.isVisible = isShow
        if (isShow) {
            // Text is only updated when shown, and a hidden hint keeps its previous text.
            binding.tvPaymentErrorHint.text = getString(paymentExpiredHintStringId)
        }
    }

    /**
     * This reverses setUnusableCardMode, but it leaves tvPaymentError's text and the error hint
     * untouched. The error view is only hidden.
     */
    override fun setNormalCardMode() {
        binding.ivExpired.isVisible = false
        binding.ivPaymentImage.alpha = 1.0f
        binding.ivEdit.isClickable = true
        binding.ivEdit.setImageResource(R.drawable.ic_btn_edit)
        binding.tvPaymentError.isVisible = false
        binding.cbSetDefault.isVisible = true
    }

    override fun setToolbarListener() {
        binding.toolbar.setCloseListener {
            presenter.finishPage()
        }
    }

    override fun updateCardName(cardName: String) {
        binding.tvPaymentName.text = cardName
    }

    override fun setRebindVisibility(isVisible: Boolean) {
        binding.btnRebind.isVisible = isVisible
    }

    /**
     * Error messages are shown through the base fragment's hint dialog.
     */
    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

}
