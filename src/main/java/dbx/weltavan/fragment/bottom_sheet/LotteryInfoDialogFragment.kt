/*
 * Shows a bottom sheet that the user cannot cancel, listing the lottery numbers of a
 * MarketingEvent that newInstance stores as a serialized fragment argument. onAttach keeps the
 * context, and onCreateView inflates the binding and makes the sheet open fully expanded.
 * onViewCreated then fills in the title, the number rows and the button listeners from that
 * argument. The close icon and the main button dismiss the sheet, and the secondary button opens
 * the URL stored under LOTTERY_EVENT_DESCRIPTION_URL in a web view activity.
 */
package dbx.weltavan.fragment.bottom_sheet

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentLotteryInfoDialogBinding
import dbx.weltavan.util.Util
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.MarketingEvent
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.webview.WebViewV9Activity

/**
 * Bundle key that newInstance writes and initView reads back, so both sides must use this same
 * constant.
 */
const val ARG_LOTTERY_INFO = "lottery_info"

class LotteryInfoDialogFragment : BottomSheetDialogFragment() {
    private var mContext: Context? = null
    private lateinit var binding: FragmentLotteryInfoDialogBinding

    companion object {
        fun newInstance(lotteryInfo: MarketingEvent): LotteryInfoDialogFragment {
            val fragment = LotteryInfoDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_LOTTERY_INFO, lotteryInfo)
            fragment.arguments = bundle
            // With isCancelable false, back presses and taps outside do not close the sheet, so
            // only the dismiss() calls in initView close it.
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Open the bottom sheet fully expanded once the dialog is shown
        dialog!!.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material container that BottomSheetDialog wraps the
            // content in, and the !! throws if that view cannot be found.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        // binding must be assigned here, before onViewCreated calls initView, because reading the
        // lateinit property earlier would throw.
        binding = FragmentLotteryInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private fun initView() {
        binding.viewPopupTitle.tvTitle.text = getString(R.string.lottery_event_title)
        // The cast is to a non-null type, so if the fragment was created without newInstance the
        // missing argument throws here instead of giving null.
        val marketingEvent = arguments?.getSerializable(ARG_LOTTERY_INFO) as MarketingEvent
        addLotteryNumberView(marketingEvent)
        binding.viewPopupTitle.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCta.setOnClickListener {
            dismiss()
        }
        binding.btnSub.setOnClickListener {
            toWebPage()
        }
    }

    // Lays out the lottery numbers in centered rows of four
    private fun addLotteryNumberView(marketingEvent: MarketingEvent) {
        // This first layout is only a placeholder that is never added to the screen; index 0
        // replaces it at once because 0 % 4 == 0.
        var linearLayout = LinearLayout(context)
        marketingEvent.data?.let {
            for ((index, data) in it.withIndex()) {
                // A new row starts every fourth number. For example, seven numbers make rows at
                // indices 0 and 4, which hold numbers 0–3 and 4–6, and the second row gets a 15dp
                // top margin. Null data adds no rows.
                if (index % 4 == 0) {
                    linearLayout = LinearLayout(context)
                    val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    if (index > 0) {
                        params.setMargins(0, Util.convertDpToPixel(context, 15f), 0, 0)
                    }
                    linearLayout.layoutParams = params
                    linearLayout.gravity = Gravity.CENTER
                    binding.llLotteryInfo.addView(linearLayout)
                }

                val textView = TextView(context)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(Util.convertDpToPixel(context, 15f), 0, Util.convertDpToPixel(context, 15f), 0)
                textView.layoutParams = params
                textView.text = data
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(R.dimen.text_24))
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                textView.setBackgroundResource(R.drawable.bg_lottery_number)
                textView.setPadding(
                        Util.convertDpToPixel(context, 10f),
                        Util.convertDpToPixel(context, 5f),
                        Util.convertDpToPixel(context, 10f),
                        Util.convertDpToPixel(context, 5f))
                textView.gravity = Gravity.CENTER
                linearLayout.addView(textView)
            }
        }
    }

    private fun toWebPage() {
        context?.let {
            // If no URL is stored, the let below is skipped and the tap does nothing.
            val lotteryEventDescriptionUrl: String? = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.LOTTERY_EVENT_DESCRIPTION_URL)
            lotteryEventDescriptionUrl?.let { lotteryEventdescription ->
                val activity = it as? Activity ?: return
                WebViewV9Activity.launch(activity, lotteryEventdescription)
            }

        }
    }
}
