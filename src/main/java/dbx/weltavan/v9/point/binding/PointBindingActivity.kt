/*
 * Runs the screen that links a loyalty points account, showing only the input fields that fit the
 * selected point type and handing every user action to an injected presenter. Launch helpers do
 * not put the settings object, phone number or ID into the intent; they store them in companion
 * fields, which onCreate and onResume then read. onCreate must inject the component before
 * bindView, and call bindView before onViewCreate, because the presenter is lateinit and needs its
 * widgets first. Success and failure results come back through the View callbacks, and the
 * activity forwards them straight to the presenter.
 */
package dbx.weltavan.v9.point.binding

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPointBindingBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.BasePaymentActivity
import dbx.weltavan.v9.point.binding.di.DaggerPointBindingComponent
import dbx.weltavan.v9.point.binding.di.PointBindingComponent
import dbx.weltavan.v9.point.binding.di.PointBindingModule

import java.util.Locale

import javax.inject.Inject

/**
 * Implements the contract's View; the presenter drives it through these overrides, and the
 * activity adds only view visibility and text changes.
 */
class PointBindingActivity : BasePaymentActivity(), PointBindingContract.View {

    companion object {

        /**
         * Companion fields are shared by every instance of this activity; createIntent, launch and
         * launchBack write this one, onCreate reads it, and the shown code never clears it.
         */
        private var mSettingObj : PointSettingObj? = null

        /**
         * Only launchBack sets this and personalID; onResume reads both and then clears them.
         */
        private var phoneNumberString : String? = null

        private var personalID : String? = null

        /**
         * The returned intent has no extras, so callers that use it directly still depend on
         * mSettingObj having been set here.
         */
        fun createIntent(context: Context, settingObj : PointSettingObj): Intent {
            mSettingObj = settingObj
            return Intent(context, PointBindingActivity::class.java)
        }

        fun launch(context: Context, settingObj: PointSettingObj){
            val intent = createIntent(context, settingObj)
            // makeSceneTransitionAnimation needs an Activity, so any other Context starts the
            // screen with no transition options.
            if (context is Activity) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Reopens the screen with the phone number and ID filled in again; unlike launch, it never
         * passes transition options.
         */
        fun launchBack(
            context: Context,
            settingObj: PointSettingObj,
            phoneNumber: String?,
            personalID: String?
        ){
            val intent = Intent(context, PointBindingActivity::class.java)
            mSettingObj = settingObj
            phoneNumberString = phoneNumber
            // The parameter shadows the companion field, so this. is needed to assign the field
            // rather than the parameter.
            this.personalID = personalID
            context.startActivity(intent)
        }

    }

    private lateinit var binding : ActivityPointBindingBinding
    @Inject lateinit var presenter : PointBindingPresenter
    /**
     * Built on first access. This requires the application to be WeltaVanApplication, otherwise
     * the cast throws.
     */
    private val component: PointBindingComponent by lazy {
        DaggerPointBindingComponent
            .builder()
            .appComponent((application as WeltaVanApplication).appComponent)
            .activity(this)
            .plus(PointBindingModule())
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointBindingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setSystemBarsPadding()
        component.inject(this)

        presenter.bindView(
            this, binding.phoneNumber, binding.personalId, binding.otp, binding.cardNumber,
            binding.activationErrorMessage, binding.proceedButton, binding.ctbcbankBindingView,
            binding, binding.resendOtp)

        // With no stored settings object, onViewCreate is skipped and the screen stays in its
        // inflated layout.
        mSettingObj?.run {
            presenter.onViewCreate(this)
        }
    }

    override fun populateView(settingObj: PointSettingObj) {
        binding.closeActivation.setOnClickListener {
            presenter.onCloseClicked()
        }

        binding.pointName.text =
            getString(R.string.ticket_bind_happygo_send) + settingObj.name?.uppercase(Locale.getDefault())

        // Proceed sends resend=false; the Happy Go resend link sends the same field values with
        // resend=true.
        binding.proceedButton.setOnClickListener {
            presenter.onProceedClicked(
                settingObj, binding.phoneNumber.text.toString(),
                binding.personalId.text.toString(), binding.otp.text.toString(), false,
                binding.cardNumber.text.toString()
            )
        }
        val explainLink = settingObj.detExplainLink
        val explainText = settingObj.detExplainText
        if(explainLink != null && explainText != null){
            binding.explainLinkLayout.setOnClickListener {
                presenter.sendPointIntroEvent()
                presenter.onExplainLinkClicked(explainLink, explainText)
            }
        }
        settingObj.type?.let {
            binding.explainLinkLayout.visibility = View.VISIBLE
            // valueOf throws IllegalArgumentException for a string that matches no PointType
            // constant; constants not listed here fall to else and show only the explain link.
            when(PointType.valueOf(it)){
                PointType.HAPPY_GO -> {
                    binding.phoneNumberLayout.visibility = View.VISIBLE
                    binding.pointPersonalIdLayout.visibility = View.VISIBLE
                    binding.explainLinkTextView.text = getString(R.string.point_rules_happy_go_link_text)
                    binding.resendOtp.setOnClickListener {
                        presenter.onProceedClicked(
                            settingObj, binding.phoneNumber.text.toString(),
                            binding.personalId.text.toString(), binding.otp.text.toString(), true,
                            binding.cardNumber.text.toString()
                        )
                    }
                }
                PointType.ASIA_MILES -> {
                    binding.cardNumberLayout.visibility = View.VISIBLE
                    binding.explainLinkTextView.text = getString(R.string.point_rules_asia_miles_link_text)
                }
                PointType.CTBC -> {
                    binding.ctbcbankBindingView.visibility = View.VISIBLE
                    binding.explainLinkTextView.text = getString(R.string.point_rules_ctbc_bp_link_text)
                }
                else -> {}
            }
        }
    }

    override fun showBindingSuccess(settingObj: PointSettingObj, pointObj: Any) {
        presenter.onBindingSuccess(settingObj, pointObj)
    }

    override fun showBindingFail(
            settingObj: PointSettingObj,
            phoneNumber: String,
            personalID: String,
            errorMessage: String
    ) {
        presenter.onBindingFail(settingObj, phoneNumber, personalID, errorMessage)
    }

    override fun showBindingError(message: String) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                window.decorView.windowToken, 0)
    }

    /**
     * Switches Happy Go to its OTP step: phone and ID inputs are hidden, OTP and resend are shown,
     * and proceed is disabled before the presenter starts the OTP countdown.
     */
    override fun showHappyGoOtp() {
        binding.phoneNumberLayout.visibility = View.GONE
        binding.pointPersonalIdLayout.visibility = View.GONE
        binding.otpLayout.visibility = View.VISIBLE
        binding.resendOtp.visibility = View.VISIBLE
        binding.proceedButton.isEnabled = false
        getString(R.string.CarID)
        presenter.onCountDownOtp()
    }

    override fun setLoadingView(isLoading: Boolean) {
        if(isLoading){
            ShowDialogManager.showProgressDialog(this)
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }

    /**
     * Fills in the fields only when both values exist, then nulls them so that later resumes do
     * not overwrite what the user has typed.
     */
    override fun onResume() {
        super.onResume()
        if(phoneNumberString != null && personalID != null){
            binding.phoneNumber.setText(phoneNumberString)
            binding.personalId.setText(personalID)
            phoneNumberString = null
            personalID = null
        }
    }
}
