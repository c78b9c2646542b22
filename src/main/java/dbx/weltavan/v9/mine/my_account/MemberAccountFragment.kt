/*
 * Shows the account value from the shared CommonBean in the phone field, with a button that starts
 * a phone-number change. The button opens a two-button confirmation dialog whose continue, cancel
 * and close actions each log an analytics event. Continue then shows PasswordVerificationFragment
 * in the profileV9Fragment container with an up/down transition. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package dbx.weltavan.v9.mine.my_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMemberAccountBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForChangePhone
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneCancel
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneClose
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithUpDown
import dbx.weltavan.v9.payment.base.BaseV9Fragment

class MemberAccountFragment : BaseV9Fragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the old view tree; the binding getter
     * throws NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentMemberAccountBinding? = null
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(): MemberAccountFragment {
            return MemberAccountFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMemberAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Prefills the field with the application-wide CommonBean account.
        binding.viewPwdVerification.etPhoneNumber.setText(WeltaVanApplication.commonBean.account)
        binding.viewActionButton.btnCta.text = getString(R.string.change_phone_number)

        // The title bar's close action pops this page off the back stack.
        binding.titleBar.setCloseListener{
            popBack()
        }

        binding.viewActionButton.btnCta.setOnClickListener {
            showChangeNumberConfirmDialog()
        }
    }

    private fun showChangeNumberConfirmDialog() {
        // If the fragment is detached and context is null, the method returns before any dialog is
        // shown or event logged.
        AlertDialogBuilder().showTwoButtonPopupDialog(
            context ?: return,
            parentFragmentManager,
            getString(R.string.change_phone_number),
            getString(R.string.confirm_change_phone_number_remark),
            false,
            getString(R.string.continue_to_do),
            getString(R.string.alert_button_cancel),
            {
                logGAEventForChangePhone()
                toVerifyPassword()
            },
            {
                //各種狀況Log
                logGAEventForChangePhoneCancel()
            },
            {
                logGAEventForChangePhoneClose()
            }
        )
    }

    private fun toVerifyPassword() {
        val fragment = PasswordVerificationFragment()
        //若 profileV9Fragment 容器已有頁面，先 pop 掉
        if (activity?.supportFragmentManager?.findFragmentById(R.id.profileV9Fragment) != null) {
            activity?.supportFragmentManager?.popBackStack()
        }
        replaceCommitPageWithUpDown(R.id.profileV9Fragment, fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the inflate in onCreateView; a later onCreateView binds a new view.
        _binding = null
    }
}
