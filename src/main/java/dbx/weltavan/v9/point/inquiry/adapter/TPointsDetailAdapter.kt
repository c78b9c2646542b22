/*
 * Shows a points history list in which month title rows and detail rows share one RecyclerView,
 * and each row's type field chooses which holder is built and bound. Title rows can also show a
 * current-month total banner, but only on the earned tab and only when the total passed at
 * construction is above zero. resetData swaps the list and the tab together and redraws
 * everything; the total object is never replaced.
 */
package dbx.weltavan.v9.point.inquiry.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.point.inquiry.TPointsAccountInquiryActivity
import dbx.weltavan.v9.point.inquiry.model.TPointsDetailModel

import java.util.Calendar

/**
 * tabType is read each time a title row binds, so it must match the list it came with.
 */
class TPointsDetailAdapter(private var tPointsDetailModel: List<TPointsDetailModel>,
                           private val latestMonthTPoints: CurrentMonthTPointObj?, private var tabType: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_CONTENT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_t_points_detail_title, parent, false))
        } else {
            ContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_t_points_detail, parent, false))
        }
    }

    override fun getItemCount() = tPointsDetailModel.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = tPointsDetailModel[position]
        if (holder is TitleViewHolder) {
            // A title row must carry a month; a null month throws here.
            holder.bind(model.month!!, latestMonthTPoints)
        } else if (holder is ContentViewHolder) {
            // A detail row with no detail object binds nothing.
            model.tPointsDetail?.let { holder.bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null type counts as a detail row; onCreateViewHolder also treats every value other
        // than 0 as one.
        return tPointsDetailModel[position].type ?: VIEW_TYPE_CONTENT
    }

    fun resetData(tPointsDetailModel: List<TPointsDetailModel>, tabType: Int) {
        this.tPointsDetailModel = tPointsDetailModel
        this.tabType = tabType
        // Full redraw, so title rows re-check the banner against the new tab.
        notifyDataSetChanged()
    }

    private inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        val tvDate = view.findViewById<TextView>(R.id.tvDate)
        val tvPoints = view.findViewById<TextView>(R.id.tvPoints)

        @SuppressLint("SetTextI18n")
        fun bind(pointsDetail: ConsumptionDetailObj) {
            tvTitle.text = pointsDetail.description
            tvDescription.text = pointsDetail.consumerDetail
            // With no event time the text is set to null, which shows as empty.
            tvDate.text = pointsDetail.eventTime?.let {
                TimeUtil.stampToDate(
                    it,
                    "yyyy/MM/dd"
                )
            }
            tvPoints.text = pointsDetail.point.toString()
        }
    }

    private inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val clTPointsTotal = view.findViewById<ConstraintLayout>(R.id.clTPointsTotal)
        val tvTPointsTotalTitle = view.findViewById<TextView>(R.id.tvTPointsTotalTitle)
        val tvTPointsTotalContent = view.findViewById<TextView>(R.id.tvTPointsTotalContent)
        val tvTPointsTotal = view.findViewById<TextView>(R.id.tvTPointsTotal)

        fun bind(month: Int, latestMonthTPoints: CurrentMonthTPointObj?) {
            tvTitle.text = "${month}月"
            val calender = Calendar.getInstance()
            val currentMonth = TimeUtil.getMonthOfTimeStamp(calender.timeInMillis)

            // The banner needs all four: the earned tab, the row's month equal to the current
            // month, a total object, and tPoint above zero, with a null tPoint counting as 0; for
            // example, tPoint 0 hides it.
            if (tabType == TPointsAccountInquiryActivity.TAB_TYPE_EARNED && currentMonth == month
                    && latestMonthTPoints != null
                    && (latestMonthTPoints.tPoint ?: 0) > 0) {
                clTPointsTotal.visibility = View.VISIBLE

                tvTPointsTotalTitle.text = latestMonthTPoints.title
                tvTPointsTotalContent.text = latestMonthTPoints.content
                tvTPointsTotal.text = latestMonthTPoints.tPoint.toString()
            } else {
                // Hidden explicitly because holders are reused, and one that showed the banner
                // would otherwise keep it.
                clTPointsTotal.visibility = View.GONE
            }
        }
    }
}
