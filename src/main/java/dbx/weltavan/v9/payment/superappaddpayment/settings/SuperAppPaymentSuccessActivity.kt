/*
 * Screen shown after a card is bound, built as the View side of a presenter contract wired by
 * Dagger. initView injects the presenter, binds it, and reads a BindCardDataObj from the launch
 * intent. It then hands that object's creditCardDetail to the presenter in a fixed order: view
 * setup, default-card state, and the NCPM list request. The presenter drives the UI back through
 * the contract callbacks for the checkbox state, progress dialog, renamed card and hint messages.
 * Back press and the close icon both go through finishBackToAddPaymentFlow instead of the default
 * finish.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings

import android.os.Build
import android.os.Bundle
import android.view.View

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.databinding.ActivitySuperAppPaymentSuccessBinding
import dbx.weltavan.v9.payment.superappaddpayment.settings.di.DaggerSuperAppPaymentSuccessComponent
import dbx.weltavan.v9.payment.superappaddpayment.settings.di.SuperAppPaymentSuccessComponent
import dbx.weltavan.v9.payment.superappaddpayment.settings.di.SuperAppPaymentSuccessModule

import javax.inject.Inject

class SuperAppPaymentSuccessActivity : BaseActivity(),
    SuperAppPaymentSuccessContract.View {
    /**
     * NONE is used because the binding is built only on the main thread, first through
     * getContentViewBinding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySuperAppPaymentSuccessBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: SuperAppPaymentSuccessPresenter

    /**
     * The default synchronized lazy builds this component once, on its first use in initView.
     */
    val component: SuperAppPaymentSuccessComponent by lazy {
        DaggerSuperAppPaymentSuccessComponent.builder().activity(this)
            .appComponent((application as WeltaVanApplication).appComponent).plus(
                SuperAppPaymentSuccessModule()
            ).build()
    }

    private var bindCardData: BindCardDataObj? = null

    override fun getContentViewBinding(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.makeStatusBarTransparent(this)
        StatusBarUtil.addStatusBarView(this, binding.viewStatusBar)
    }

    override fun initView() {
        // Must come first, because presenter is a lateinit field that Dagger fills here, and any
        // earlier access would throw.
        component.inject(this)
        presenter.bindView(this)
        // From Android 13 (TIRAMISU) the typed getSerializableExtra overload is used. Older
        // versions use the untyped call with a safe cast, which gives null for a missing or
        // mismatched extra.
        bindCardData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_KEY_BIND_CARD_DATA, BindCardDataObj::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_KEY_BIND_CARD_DATA) as? BindCardDataObj
        }
        presenter.onViewCreated(bindCardData?.creditCardDetail)
        // The label is built from nullable fields, for example a card name and a number joined as
        // "name(number)".
        binding.tvPaymentName.text = "${bindCardData?.cardName}(${bindCardData?.cardNumber})"
        presenter.setDefaultCardCheckbox(bindCardData?.creditCardDetail)
        initListener()
        presenter.getNCPMList(bindCardData?.creditCardDetail)
    }

    /**
     * A card that is already the default shows as checked and locked, so it can't be unchecked
     * from here.
     */
    override fun setSelectCardCheckbox() {
        binding.cbSetDefault.apply {
            isChecked = true
            isClickable = false
        }
    }

    override fun setNotDefaultCardCheckbox() {
        binding.cbSetDefault.isChecked = false
        binding.cbSetDefault.isClickable = true
        // The isPressed check separates user taps from programmatic isChecked changes. Only a user
        // checking the box asks the presenter to make the card the default, and unchecking does
        // nothing.
        binding.cbSetDefault.setOnCheckedChangeListener { _, isChecked ->
            if (binding.cbSetDefault.isPressed && isChecked) presenter.updateDefaultCardSetting(
                bindCardData?.creditCardDetail
            )
        }
    }

    private fun initListener() = with(binding) {
        ivEdit.setOnClickListener {
            presenter.showEditCardNamePage()
        }
        ivPaymentClose.setOnClickListener {
            presenter.finishBackToAddPaymentFlow()
        }
    }

    override fun setProgressDialog(isShow: Boolean) {
        if (isShow) ShowDialogManager.showProgressDialog(this)
        else ShowDialogManager.hideProgressDialog()
    }

    override fun updateCardName(cardName: String) {
        binding.tvPaymentName.text = cardName
    }

    override fun showHintDialog(msg: String) {
        ShowDialogManager.showHintDialog(this, msg)
    }

    /**
     * Does not call super, so the presenter alone decides how this screen closes.
     */
    override fun onBackPressed() {
        presenter.finishBackToAddPaymentFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is cleaned up before the view is unbound, so its teardown still runs while
        // the view is bound.
        presenter.onDestroy()
        presenter.unbindView()
    }


    companion object {
        /**
         * The launching Intent must put a serializable BindCardDataObj under this key. Otherwise
         * bindCardData stays null and null is passed to the presenter.
         */
        const val EXTRA_KEY_BIND_CARD_DATA = "EXTRA_KEY_BIND_CARD_DATA"
    }
}
