/*
 * Shows the optional promo-code step of registration, where the user either submits a code or
 * skips to finish the login flow. The fragment builds its own Dagger component lazily and injects
 * the refer API helper in onViewCreated. Typing in the field decides whether the send button is
 * enabled and clears any shown error. Submitting shows a loading dialog; success toasts and
 * finishes, and failure shows the returned message under the field. Both finishing paths go
 * through the hosting LoginActivity's presenter, and back presses are swallowed.
 */
package dbx.weltavan.v9.login.register.promo

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRegisterPromoCodeBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForRegisterAddPromoCode
import dbx.weltavan.v9.analytics.logGAEventForRegisterSkipPromoGotoHome
import dbx.weltavan.v9.analytics.insider.setInsiderEventForRegisterSkipPromoGotoHome
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.register.promo.di.DaggerRegisterPromoCodeComponent
import dbx.weltavan.v9.login.register.promo.di.RegisterPromoCodeComponent
import dbx.weltavan.v9.login.register.promo.di.RegisterPromoCodeModule
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Layout Dependency: fragment_register_promo_code.xml
 * Pure Promo Code Fragment
 */
class RegisterPromoCodeFragment : BaseV9Fragment () {

    //region Properties
    private var _binding: FragmentRegisterPromoCodeBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject lateinit var tikReferApiHelper: TikReferApiContract

    /**
     * Built on first access, which needs the fragment attached because requireActivity throws
     * otherwise. The application is cast to WeltaVanApplication to reach its shared app component.
     */
    val component: RegisterPromoCodeComponent by lazy {
        val appComponent =
            (requireActivity().application as WeltaVanApplication).appComponent
        DaggerRegisterPromoCodeComponent.builder()
                .appComponent(appComponent)
                .fragment(this)
                .plus(RegisterPromoCodeModule())
                .build()
    }

    // Toast
    private val toast = WeltaVanV9Toast()
    //endregion Properties

    companion object {
        @JvmStatic
        fun newInstance(): RegisterPromoCodeFragment {
            return RegisterPromoCodeFragment()
        }
    }

    //region LifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterPromoCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches so they do not fall through to views underneath.
        view.isClickable = true
        // Injection runs before listeners are attached, so tikReferApiHelper is set before any
        // click can reach addPromoCode.
        component.inject(this)
        initView()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding is what lets the request callbacks detect a destroyed view through
        // their null checks.
        _binding = null
    }
    //endregion LifeCycle

    //region Initial
    private fun initView() {
        with(binding.viewActionButton) {
            btnCta.text = getString(R.string.cancelCallCar_btnTitle_send)
            // Stays disabled until the text watcher sees non-empty input.
            btnCta.isEnabled = false

            btnSub.visibility = View.VISIBLE
            tvSub.text = getString(R.string.coupon_btn_skip)
        }

        // Disable back at registration flow
        overideActivityOnBackPress { }
    }

    private fun initListener() = with(binding) {
        // Change input to all caps
        etPromoCode.filters = arrayOf(InputFilter.AllCaps())

        etPromoCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // For example, typing a stores "A" because of the caps filter and enables the
                // button; deleting it back to "" disables it again.
                binding.viewActionButton.btnCta.isEnabled =
                        editable.toString().isNotEmpty()
                // reset viewError
                if (tilPromoCode.isErrorEnabled)
                    tilPromoCode.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {}
        })

        // The analytics event is logged as soon as the request starts, not after its result
        // arrives.
        viewActionButton.btnCta.setOnClickListener {
            addPromoCode()
            logGAEventForRegisterAddPromoCode()
        }

        viewActionButton.btnSub.setOnClickListener {
            startMainPageFlow()
            logGAEventForRegisterSkipPromoGotoHome()
            setInsiderEventForRegisterSkipPromoGotoHome()
        }
    }
    //endregion Initial

    //region Controller
    private fun addPromoCode() {
        // Each callback hides the dialog before checking the binding, so the dialog is hidden even
        // when the view is already gone.
        setProgressDialog(true)
        tikReferApiHelper.postTikReferReg(
            binding.etPromoCode.text.toString(),
            {
                setProgressDialog(false)
                // The response can arrive after onDestroyView, and returning here avoids touching
                // the released binding.
                if (_binding == null) return@postTikReferReg
                showToast(getString(R.string.coupon_title_success))
                startMainPageFlow()
            },
            {
                setProgressDialog(false)
                if (_binding == null) return@postTikReferReg
                // The returned message stays under the field until the user edits the text, which
                // disables the error again.
                setPromoCodeViewError(it.msg)
            }
        )
    }

    private fun setPromoCodeViewError(errorMsg: String) {
        with(binding) {
            tilPromoCode.isErrorEnabled = true
            tilPromoCode.error = errorMsg
        }
    }

    private fun startMainPageFlow() {
        // The loading dialog is left showing while the activity presenter finishes the flow;
        // nothing in this fragment hides it again.
        setProgressDialog(true)
        finishLoginFlow()
    }

    /**
     * Does nothing when the host is not a LoginActivity or its presenter is null.
     */
    private fun finishLoginFlow() {
        (activity as? LoginActivity)?.presenter?.finishLoginFlow()
    }
    //endregion Controller

    //region View
    private fun showToast(content: String) {
        toast.showToast(requireContext(), content)
    }

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }
    //endregion View
}
