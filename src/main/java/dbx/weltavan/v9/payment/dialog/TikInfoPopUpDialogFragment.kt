/*
 * A bottom-sheet dialog that shows a titled list of ticket rules, each as a title over its content
 * lines, with an optional ad banner. newInstance packs the name, the rules and the banner flag
 * into arguments. onViewCreated reads them back to fill the title bar and the height-capped list,
 * wires both close controls to dismiss, and sets up the banner. The banner flag is kept in a
 * field, so onPause and onResume reach the banner only when it was set up.
 */
package dbx.weltavan.v9.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.DisplayTicketRuleObj
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.widget.BelowPrimaryButton
import dbx.weltavan.v9.base.widget.MaxHeightRecyclerView
import dbx.weltavan.v9.base.widget.TitleBarView
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView

class TikInfoPopUpDialogFragment : WeltaVanV9BottomSheetDialog() {

    companion object {
        const val ARG_NAME = "ARG_NAME"
        const val ARG_DISPLAY_TICKET_RULE_OBJECTS = "ARG_DISPLAY_TICKET_RULE_OBJECTS"
        const val ARG_SHOW_BANNER = "ARG_SHOW_BANNER"

        fun newInstance(
            name: String,
            displayTicketRuleObjects: List<DisplayTicketRuleObj>?,
            showBanner: Boolean
        ): TikInfoPopUpDialogFragment {
            val args = Bundle().apply {
                putString(ARG_NAME, name)
                putBoolean(ARG_SHOW_BANNER, showBanner)
                if (displayTicketRuleObjects != null) {
                    // Copied into an ArrayList because putSerializable needs a Serializable and
                    // List is only an interface. A null list leaves the key absent, so the adapter
                    // later receives null and shows nothing.
                    putSerializable(ARG_DISPLAY_TICKET_RULE_OBJECTS, ArrayList(displayTicketRuleObjects))
                }
            }
            return TikInfoPopUpDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var showBanner = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tik_info_pop_up_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViewAdapter()
        initTitle()
        setClosePageClickListener()
        // The == true check turns missing arguments into false instead of a null.
        showBanner = arguments?.getBoolean(ARG_SHOW_BANNER) == true
        if (showBanner) {
            setAdBanner()
        }
    }

    private fun setAdBanner() {
        requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).setScreenLocation(ScreenLocationType.COUPON_DESCRIPTION.value)
        val bannerPagesUIModel = requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).composeDataList("4:1")
        // A null or empty model list hides the banner view, so no empty banner space is shown.
        // Otherwise the view is made visible and given the models.
        if (bannerPagesUIModel.isNullOrEmpty()) {
            requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).isVisible = false
        } else {
            requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).isVisible = true
            requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).initRecyclerView(bannerPagesUIModel)
        }
    }

    override fun onPause() {
        super.onPause()
        if (showBanner) requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).onPause()
    }

    override fun onResume() {
        super.onResume()
        if (showBanner) requireView().findViewById<BannerPagesView>(R.id.view_banner_pages).onResume()
    }

    private fun initTitle() {
        val name = arguments?.getString(ARG_NAME)
        // A missing name gives an empty title rather than a null.
        requireView().findViewById<TitleBarView>(R.id.viewPopupTitle)?.setTitleText(name ?: "")
    }

    private fun initRecyclerViewAdapter() {
        // A value of the wrong type becomes null here. Any elements that are not
        // DisplayTicketRuleObj are then dropped by filterIsInstance below.
        val objects = (arguments?.getSerializable(ARG_DISPLAY_TICKET_RULE_OBJECTS) as? List<*>)
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTikInfo)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTikInfo)?.setMaxHeightWithScreenHeight(0.65f)
        val tikInfoAdapter = TikInfoAdapter()
        tikInfoAdapter.submitList(objects?.filterIsInstance<DisplayTicketRuleObj>())
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTikInfo)?.adapter = tikInfoAdapter
    }

    private fun setClosePageClickListener() {
        requireView().findViewById<BelowPrimaryButton>(R.id.belowPrimaryButton).setButtonClickListener {
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TitleBarView>(R.id.viewPopupTitle).setCloseListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * ListAdapter diffs each submitted list against the previous one with
     * DisplayTicketRuleObjDiffCallback and rebinds only the rows that changed.
     */
    class TikInfoAdapter : ListAdapter<DisplayTicketRuleObj, TikInfoAdapter.TikInfoViewHolder>(DisplayTicketRuleObjDiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TikInfoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tik_info_popup, parent, false)
            return TikInfoViewHolder(view)
        }

        override fun onBindViewHolder(holder: TikInfoViewHolder, position: Int) {
            val data = getItem(position)
            holder.bind(data)
        }

        class TikInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            private val tvContent: TextView = itemView.findViewById(R.id.tvContent)

            fun bind(displayTicketRuleObj: DisplayTicketRuleObj) {
                with(displayTicketRuleObj) {
                    tvTitle.text = title
                    // Each content entry is followed by a newline, so ["a", "b"] becomes "a\nb\n",
                    // trailing newline included. Null content sets the text to null.
                    tvContent.text = content?.run {
                        val lines = StringBuilder()
                        forEach {
                            lines.append("${it}\n")
                        }
                        lines.toString()
                    }
                }
            }
        }

    }

    /**
     * Items are matched by full equality, while their contents are compared by title alone.
     */
    object DisplayTicketRuleObjDiffCallback : DiffUtil.ItemCallback<DisplayTicketRuleObj>() {
        override fun areItemsTheSame(oldItem: DisplayTicketRuleObj, newItem: DisplayTicketRuleObj): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DisplayTicketRuleObj, newItem: DisplayTicketRuleObj): Boolean {
            return oldItem.title == newItem.title
        }
    }
}
