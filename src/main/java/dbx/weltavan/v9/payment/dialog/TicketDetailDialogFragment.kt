/*
 * Shows one ticket's details in a bottom sheet: its title, number, value and source, plus a list
 * of rule rows. newInstance stores the TicketObj in the arguments as a Serializable. onViewCreated
 * reads it back with the typed getter on API 33 and above, or a cast on older versions. Only when
 * the ticket is non-null does it fill the text, the rule list and the close listeners. If the
 * argument is missing, the sheet keeps its bare layout, and its close control and button get no
 * listeners.
 */
package dbx.weltavan.v9.payment.dialog

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentTicketDetailDialogBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponDetailViewed
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.StatementObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.webview.WebViewV9Activity

class TicketDetailDialogFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Assigned in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTicketDetailDialogBinding
    private var layoutManager: RecyclerView.LayoutManager? = null
    private lateinit var ticketRuleAdapter: TicketRuleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTicketDetailDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, before and regardless of the ticket check.
        setMixpanelEventForCouponDetailViewed()
        arguments?.let { bundle ->
            val ticketObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(EXTRA_KEY_TICKET_OBJ, TicketObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(EXTRA_KEY_TICKET_OBJ) as? TicketObj
            }
            ticketObj?.let {
                setText(it)
                setUpRecyclerView(ticketObj.ticketRule)
                setListener()
            }
        }
    }

    private fun setListener() {
        binding.viewPopupTitle.setCloseListener {
            // dismissAllowingStateLoss avoids the IllegalStateException that plain dismiss throws
            // once the fragment's state has been saved.
            this@TicketDetailDialogFragment.dismissAllowingStateLoss()
        }

        binding.belowPrimaryButton.setButtonClickListener {
            this@TicketDetailDialogFragment.dismissAllowingStateLoss()
        }
    }

    private fun setUpRecyclerView(ticketRule: List<StatementObj>?) {
        // A new adapter and layout manager are built each time this runs, replacing any earlier
        // ones on the RecyclerView.
        ticketRuleAdapter = TicketRuleAdapter()

        // The rule list sits inside the scrolling sheet, so it must not scroll on its own
        layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvTicketRule.layoutManager = layoutManager
        binding.rvTicketRule.adapter = ticketRuleAdapter
        ticketRuleAdapter.submitList(ticketRule)
    }

    private fun setText(ticketObj: TicketObj) {
        binding.viewPopupTitle.setTitleText(getString(R.string.ticket_detail_title_detail_info))
        binding.ticketTitle.text = ticketObj.aname
        binding.ticketNumberContent.text = ticketObj.tid
        binding.ticketQuotaContent.text = ticketObj.ticketValue
        binding.ticketSourceContent.text = ticketObj.vendorName
        // Only a non-null, non-empty vendorUrl turns the source text into a blue, underlined link.
        // Otherwise no click listener is set here.
        ticketObj.vendorUrl?.let {
            if (it.isNotEmpty()) {
                binding.ticketSourceContent.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.primary_blue))
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener {
                        // If the fragment is detached, activity is null and the tap does nothing.
                        // The URL is read again at tap time rather than captured.
                        activity?.let { activityNotNull ->
                            ticketObj.vendorUrl?.let { url ->
                                WebViewV9Activity.launch(activityNotNull, url)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_KEY_TICKET_OBJ = "EXTRA_KEY_TICKET_OBJ"

        /**
         * A null ticketObj is still stored, and onViewCreated then finds nothing and skips all
         * setup.
         */
        fun newInstance(ticketObj: TicketObj?): TicketDetailDialogFragment {
            val fragment = TicketDetailDialogFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_KEY_TICKET_OBJ, ticketObj)
            fragment.arguments = args
            return fragment
        }
    }
}
