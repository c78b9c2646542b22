/*
 * Shows the result screen after a payment method is bound, built from the NCPMObj passed in the
 * launch intent. The activity implements the contract's View and sends each tap on close, edit and
 * the set-default checkbox to the injected presenter. The presenter answers through the View
 * callbacks, which toggle the checkbox, rename the card and show progress or hint dialogs.
 * initView must inject the Dagger component before it binds the presenter. onDestroy unbinds the
 * presenter again.
 */
package dbx.weltavan.v9.payment.binding_result

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPaymentMethodBindingSuccessBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForNamePayDefaultCreditCard
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.BasePopupActivity
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.binding_result.di.DaggerPaymentMethodBindingSuccessComponent
import dbx.weltavan.v9.payment.binding_result.di.PaymentMethodBindingSuccessComponent
import dbx.weltavan.v9.payment.binding_result.di.PaymentMethodBindingSuccessModule
import dbx.weltavan.v9.payment.views.setMarginTop
import javax.inject.Inject

class PaymentMethodBindingSuccessActivity : BasePopupActivity(),
    PaymentMethodBindingSuccessContract.View {
    companion object {
        const val EXTRA_KEY_NCPM_DATA =
            "EXTRA_KEY_NCPM_DATA"

        /**
         * When a launcher is given, the caller can receive a result through it. Otherwise the
         * activity starts without a result. A null ncpmObj is still put in the intent, so the
         * screen opens with an empty name and no image.
         */
        fun launch(
            context: Context,
            ncpmObj: NCPMObj?,
            startForResult: ActivityResultLauncher<Intent>? = null,
        ) {
            val intent = Intent(
                context,
                PaymentMethodBindingSuccessActivity::class.java
            )
            intent.putExtra(EXTRA_KEY_NCPM_DATA, ncpmObj)

            if (startForResult != null) {
                startForResult.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    @Inject
    lateinit var commonBean: CommonBean

    private var mNCPMObj: NCPMObj? = null

    @Inject
    lateinit var presenter: PaymentMethodBindingSuccessPresenter

    /**
     * This is built on first access in initView. It requires the application to be a
     * WeltaVanApplication, since the cast throws for any other type.
     */
    val component: PaymentMethodBindingSuccessComponent by lazy {
        DaggerPaymentMethodBindingSuccessComponent.builder().activity(this).appComponent((application as WeltaVanApplication).appComponent).plus(PaymentMethodBindingSuccessModule()).build()
    }

    /**
     * There is no synchronization here, so the binding must be created on one thread. The UI
     * callbacks here all run on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentMethodBindingSuccessBinding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() {
        // Injection has to come first: presenter and commonBean are lateinit, and reading them
        // earlier throws.
        component.inject(this)
        presenter.bindView(this, commonBean)
        StatusBarUtil.makeStatusBarTransparent(this)
        // Pushes the title bar down by the status-bar inset, because the status bar was made
        // transparent just above.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { _, windowInsets ->
            val top: Int = windowInsets.systemWindowInsetTop
            val clTitleBar = binding.clTitleBar
            clTitleBar.setMarginTop(top)

            // The insets are returned consumed, so child views don't apply the same top inset
            // again.
            windowInsets.consumeSystemWindowInsets()
        }

        // On API 33 and later the typed lookup is used. On older versions a safe cast turns a
        // value of the wrong type into null.
        mNCPMObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                EXTRA_KEY_NCPM_DATA,
                NCPMObj::class.java
            )
        } else {
            intent.getSerializableExtra(EXTRA_KEY_NCPM_DATA) as? NCPMObj
        }

        //圖片
        mNCPMObj?.content?.cardImage?.let {
            ImageLoadUtil.loadWithDiskCacheErrorIcon(
                this,
                binding.ivCardImage,
                it,
                R.drawable.img_card_abnormal
            )
        }

        //名稱
        binding.tvName.text = mNCPMObj?.displayText

        //是否為指定支付方式
        val isDefault = mNCPMObj?.content?.default == true
        // A missing object or content counts as not default. A default card is shown checked and
        // locked, so the user can't uncheck it.
        if(isDefault) {
            binding.cbSetDefault.isChecked = true
            binding.cbSetDefault.isClickable = false
        }

        // Listeners attach only after the checkbox state is set above, so that initial check does
        // not call presenter.setDefault.
        initListener()



    }

    private fun initListener() {

        binding.ivClose.setOnClickListener {
            presenter.onCloseClick()
        }

        //設為指定支付
        binding.cbSetDefault.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                logGAEventForNamePayDefaultCreditCard()
            }
            //通知 server 新狀態
            mNCPMObj?.let {
                // The new checked state, true or false, is sent to the server each time it
                // changes. Nothing is sent if mNCPMObj is null.
                presenter.setDefault(it, isChecked)
            }

        }

        //修改名稱
        binding.ivEdit.setOnClickListener {
            mNCPMObj?.let {
                presenter.changeName(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view so the presenter no longer calls into a destroyed activity.
        presenter.unbindView()
    }

    override fun onResume() {
        super.onResume()

        val screenName = this::class.java.simpleName
        // Logs a screen view on each resume, not just the first display.
        logGAScreenView("綁定信⽤卡成功", screenName)
    }

    override fun setDefaultChecked(isChecked: Boolean) {
        // The checked-change listener is already attached, so setting isChecked here also runs
        // that listener and calls presenter.setDefault.
        binding.cbSetDefault.isChecked = isChecked
    }

    override fun setDefaultClickable(isClickable: Boolean) {
        binding.cbSetDefault.isClickable = isClickable
    }

    override fun changeName(name: String) {
        binding.tvName.text = name
    }

    override fun makeAPhoneCall(phone: String) {
        // Dialing is left to the presenter.
        presenter.phoneCall(phone)
    }

    override fun setProgressDialog(isShow: Boolean) {
        if (isShow) {
            ShowDialogManager.showProgressDialog(this)
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }

    override fun showHintDialog(msg: String) {
        ShowDialogManager.showHintDialog(this, msg)
    }

    /**
     * The back key is swallowed, so only the close icon, through presenter.onCloseClick, leaves
     * this screen.
     */
    override fun onBackPressed() {
        //do nothing
        return
    }


}
