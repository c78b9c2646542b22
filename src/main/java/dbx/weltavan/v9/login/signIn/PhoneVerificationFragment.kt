/*
 * Reads the verify type from the arguments and wires the close button, the country-code picker and
 * the action button of the verification view. The action pushes the OTP page on top of this one
 * inside the login container. The view binding exists only between onCreateView and onDestroyView,
 * so callbacks that may come late go through the nullable field.
 */
package dbx.weltavan.v9.login.signIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPhoneVerificationBinding
import dbx.weltavan.v9.base.model.api_request.OTPVerifyType
import dbx.weltavan.v9.base.widget.phoneVerification.PhoneVerificationView
import dbx.weltavan.v9.login.fragment.PhoneCodeFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

/**
 * Asks for the phone number to verify. The number, with the verify type it was opened with, is
 * handed to PhoneOTPVerificationFragment, which sends and checks the code.
 */
class PhoneVerificationFragment : BaseV9Fragment() {

    private var _binding: FragmentPhoneVerificationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Register is the default when no verify type is passed.
     */
    private var verifyType = OTPVerifyType.REGISTER.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so they do not reach a page left underneath.
        view.isClickable = true
        // A missing key keeps the current value, and so do null arguments.
        verifyType = arguments?.getInt("VERIFY_TYPE", verifyType) ?: verifyType

        binding.titleBar.setCloseListener {
            this@PhoneVerificationFragment.popBack()
        }
        binding.viewPhoneVerification.setOnActionClickListener(object : PhoneVerificationView.OnActionClickListener {
            override fun onCountryCodeClick() {
                // Without a context, because the fragment is detached, the picker is not shown.
                val context = context ?: return
                PhoneCodeFragment.showDialog(context, parentFragmentManager) {
                    // The picker may confirm after the view is destroyed; the nullable binding
                    // then skips the update.
                    _binding?.viewPhoneVerification?.setCountryCode()
                }
            }

            override fun onActionClick(finalAccount: String) {
                startPhoneOTPVerification(finalAccount)
            }
        })
    }

    private fun startPhoneOTPVerification(finalAccount: String) {
        val activity = activity ?: return
        val fragment = PhoneOTPVerificationFragment.newInstance()
        // The verify type goes on under the same VERIFY_TYPE key this page reads, and the number
        // goes under USER_FINAL_PHONE.
        fragment.arguments = Bundle().apply {
            putInt("VERIFY_TYPE", verifyType)
            putString("USER_FINAL_PHONE", finalAccount)
        }
        // add, not replace, keeps this page under the new one, and back returns to it.
        // commitAllowingStateLoss also commits after state has been saved, at the cost of losing
        // the transaction if the activity is restored.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.login_layout_container, fragment, fragment.javaClass.name)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
