/*
 * A card view hosting one RecyclerView that shows either a sectioned suggestion list or a flat
 * hierarchy list, plus an empty-state message with an icon-prefixed hint. Each submit method first
 * clears the attached adapter through a safe cast to the type it expects, and repaints the card
 * background. It then resets the data and toggles the empty-state views. If the attached adapter
 * is of the other type, the cast yields null and no data is loaded.
 */
package dbx.weltavan.v9.base.widget.hierarchyRecyclerView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.PartialHierarchyCardBinding
import dbx.weltavan.v9.base.BaseRecyclerViewLayout
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.ScrollControlLayoutManager
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.HierarchyModel

class RecommendListRecyclerView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    BaseRecyclerViewLayout<SuggestedLocationsSectionAdapter>(context, attrs, defStyleAttr) {

    var scrollControlLayoutManager = ScrollControlLayoutManager(context)
    /**
     * Declared before the init block so it is already inflated and attached to this layout when
     * init reads its views, since Kotlin runs property initializers and init blocks in declaration
     * order.
     */
    private val binding = PartialHierarchyCardBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // The submit and clear methods read the adapter from this view.
        recyclerView = binding.recommendAddressView

        binding.clChangeTripHint.visibility = View.GONE

        binding.textCenterMessageDesc.prependIconToText(context)
    }

    /**
     * The empty state follows the data alone: it shows when data is null or empty, even if no
     * section adapter is attached.
     */
    fun submitSectionRecyclerList(data: List<GISItemObj>?) {
        clearSectionAdapter()?.also {
            it.reset(data)
        }
        setListEmptyView(data.isNullOrEmpty())
    }

    fun setListEmptyView(isShowView: Boolean) {
        val visibility = if (isShowView) View.VISIBLE else View.GONE
        binding.textCenterMessage.visibility = visibility
        binding.textCenterMessageDesc.visibility = visibility
        binding.blackSearch.visibility = visibility
    }

    /**
     * The leading space reserves index 0, which the ImageSpan then covers so the icon sits before
     * the text on its baseline. If the drawable is null, the text keeps a plain leading space.
     */
    private fun TextView.prependIconToText(context: Context) {
        val text = context.getString(R.string.callCarAddressPanel_label_inputKeyWords_desc)
        val spannable = SpannableString(" $text")

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_location_on_map)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable?.let {
            val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BASELINE)
            spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        this.text = spannable
    }

    /**
     * Paints the card white before clearing, so the sectioned list always sits on a white card.
     */
    fun clearSectionAdapter(): SuggestedLocationsSectionAdapter? {
        binding.recommendCard.customView(R.color.white, 0.0f)

        return (recyclerView.adapter as? SuggestedLocationsSectionAdapter)?.apply {
            this.clear()
        }
    }

    /**
     * Starts from the empty state: list hidden, message shown, and a transparent card set by
     * clearAdapter. Only a visible request with non-empty data switches to the list on a white
     * card. For example, isShowView true with an empty list leaves the message showing. The
     * adapter receives the data whether or not the list is shown.
     */
    fun submitRecyclerList(isShowView: Boolean, data: List<HierarchyModel>?) {
        recyclerView.visibility = View.GONE
        binding.textCenterMessage.visibility = VISIBLE
        val adapter = clearAdapter()
        if (isShowView) {
            when(data.isNullOrEmpty()) {
                true -> {}
                false -> {
                    recyclerView.visibility = View.VISIBLE
                    binding.textCenterMessage.visibility = View.GONE
                    binding.recommendCard.customView(R.color.white, 0.0f)
                }
            }
        }
        adapter?.reset(data)
    }

    fun clearAdapter(): RecommendListRecyclerAdapter? {
        binding.recommendCard.customView(R.color.background_transparent, 0.0f)
        return (recyclerView.adapter as? RecommendListRecyclerAdapter)?.apply {
            this.clear()
        }
    }

    /**
     * backgroundColor is a color resource id. The eight radii are x/y pairs for top-left,
     * top-right, bottom-right and bottom-left, so only the top corners use cornerSize. Every
     * caller passes 0f, which leaves all corners square.
     */
    private fun View.customView(backgroundColor : Int, cornerSize : Float) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadii =
            floatArrayOf(ScreenUtil().convertDpToPixel(cornerSize, context), ScreenUtil().convertDpToPixel(cornerSize, context),
                ScreenUtil().convertDpToPixel(cornerSize, context), ScreenUtil().convertDpToPixel(cornerSize, context), 0f, 0f, 0f, 0f)
        drawable.setColor(ContextCompat.getColor(context, backgroundColor))
        this.background = drawable
    }
}
