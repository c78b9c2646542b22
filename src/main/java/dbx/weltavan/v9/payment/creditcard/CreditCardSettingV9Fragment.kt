/*
 * Fragment for a credit-card setup screen with two controls. The payment button opens
 * AddPaymentActivity and then fires an optional callback that the host sets through
 * setGoToSettingCreditCardListener. The image button toggles an info text between expanded and
 * collapsed and swaps the button's drawable to match. After an expand finishes, a delayed post
 * through the handler scrolls the nested scroll view toward the bottom of its content.
 */
package dbx.weltavan.v9.payment.creditcard

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCreditCardSettingV9Binding
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.collapse
import dbx.weltavan.v9.payment.views.expand

class CreditCardSettingV9Fragment : BaseV9Fragment() {

    val handler = Handler()

    private lateinit var binding: FragmentCreditCardSettingV9Binding
    var goToSettingCreditCardCallBack: (() -> Unit)? = null

    var isEnableInfo: Boolean = false

    fun setGoToSettingCreditCardListener(goToSettingCreditCardCallBack: () -> Unit) {
        this.goToSettingCreditCardCallBack = goToSettingCreditCardCallBack
    }

    companion object {
        @JvmStatic
        fun newInstance(): CreditCardSettingV9Fragment {
            return CreditCardSettingV9Fragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditCardSettingV9Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info text starts hidden and is made visible only when it is toggled on; hiding it on
        // toggle off is left to collapse.
        binding.tvCreditInfo.visibility = View.GONE

        binding.paymentButton.setOnClickListener {

            AddPaymentActivity.launch(view.context)
            // The activity is launched before the host callback runs; the callback is skipped when
            // none was set.
            goToSettingCreditCardCallBack?.invoke()
        }

        binding.imageButton.setOnClickListener {
            isEnableInfo = !isEnableInfo
            if (isEnableInfo) {
                binding.tvCreditInfo.visibility = View.VISIBLE
            }
            binding.imageButton.setBackgroundResource(if (isEnableInfo) R.drawable.btn_dropdown_lined_info_on else R.drawable.btn_dropdown_lined_info)
            if (isEnableInfo) {
                binding.tvCreditInfo.expand(binding.tvCreditInfo) {
                    handler.postDelayed({
                        scrollToBottom()
                    }, 200)
                }
            } else {
                binding.tvCreditInfo.collapse(binding.tvCreditInfo)
            }
        }
    }

    private fun scrollToBottom() {
        // Returns without scrolling when the binding has no nested scroll view.
        val scrollView = binding.nestedScrollView ?: return

        // A NestedScrollView holds one direct child, so this is its content view.
        val child = scrollView.getChildAt(scrollView.childCount - 1)

        // This is how far the content's bottom edge plus the bottom padding lies below the visible
        // bottom. For example, child bottom 1500, padding 20, scrollY 300 and height 1000 give
        // 220.
        val diff = child.bottom + scrollView.paddingBottom - (scrollView.scrollY + scrollView.height)

        scrollView.smoothScrollTo(0, diff)
    }

}
