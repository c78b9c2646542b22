/*
 * Shows a payment-failure screen with an error message passed in the launch intent. launch()
 * stores the message under ERROR_MSG. initView injects the presenter from a lazily built Dagger
 * component, binds itself, shows the message and sets the close label. The close icon, the button
 * and the back key all go through the presenter and router to AddPaymentActivity, and onDestroy
 * unbinds the view.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivitySuperAppPaymentFailBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di.DaggerSuperAppPaymentFailComponent
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di.SuperAppPaymentFailComponent
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di.SuperAppPaymentFailModule

import javax.inject.Inject

class SuperAppPaymentFailActivity : BaseActivity(), SuperAppPaymentFailContract.View {
    companion object {

        const val ERROR_MSG = "ERROR_MSG"

        /**
         * initView reads the message back under the same ERROR_MSG key.
         */
        fun launch(context: Context, errorMsg: String) {
            val intent = Intent(
                context,
                SuperAppPaymentFailActivity::class.java
            )

            val bundle = Bundle()
            bundle.putString(ERROR_MSG, errorMsg)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: SuperAppPaymentFailPresenter

    /**
     * NONE skips synchronisation, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySuperAppPaymentFailBinding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.makeStatusBarTransparent(this)
        StatusBarUtil.addStatusBarView(this, binding.viewStatusBar)
    }

    /**
     * The component is built on first access. The application cast throws ClassCastException if
     * the application object is not a WeltaVanApplication.
     */
    val component: SuperAppPaymentFailComponent by lazy {
        DaggerSuperAppPaymentFailComponent.builder()
            .activity(this)
            .appComponent((application as WeltaVanApplication).appComponent)
            .plus(SuperAppPaymentFailModule())
            .build()
    }

    override fun initView() {
        // Injection must come first because presenter is lateinit, and reading it earlier throws
        // UninitializedPropertyAccessException.
        component.inject(this)
        presenter.bindView(this)

        // With no extras or no ERROR_MSG entry, the text is set to null and the view stays empty.
        binding.tvPaymentFail.text = intent.extras?.getString(ERROR_MSG)
        binding.closeButton.btnCta.text = getString(
            R.string.payment_title_close
        )

        initListener()
    }

    private fun initListener() {
        binding.ivPaymentClose.setOnClickListener {
            presenter.startSuperAppAddPaymentPage()
        }
        binding.closeButton.btnCta.setOnClickListener {
            presenter.startSuperAppAddPaymentPage()
        }
    }

    /**
     * super is not called here. Instead, the router finishes this activity itself after it starts
     * the add-payment page.
     */
    override fun onBackPressed() {
        presenter.startSuperAppAddPaymentPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }
}
