package dbx.weltavan.v9.record.fragment.callcar.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj

import kotlinx.android.synthetic.main.view_trip_history_detail_driver_evaluation.view.*

//司機評分
class TripHistoryDetailDriverEvaluationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var onEvaluationClickListener: OnEvaluationClickListener? = null
    private var driverDetailObj: DriverDetailObj? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_trip_history_detail_driver_evaluation, this, true)
        initListener()
    }

    fun setOnEvaluationClickListener(onEvaluationClickListener: OnEvaluationClickListener) {
        this.onEvaluationClickListener = onEvaluationClickListener
    }

    fun setDriverEvaluation(driverDetailObj: DriverDetailObj) {
        this.driverDetailObj = driverDetailObj
        ratingBar.rating = driverDetailObj.rate?.toFloat() ?: 0F

        if (driverDetailObj.rate == null)
            tvRating.text = "未評分"
        else
            tvRating.text = "已評分"

        if (driverDetailObj.canRate!!) {
            if (driverDetailObj.rate == null) {
                tvEvaluate.visibility = View.VISIBLE
                clRating.visibility = View.GONE
            } else {
                tvEvaluate.visibility = View.GONE
                clRating.visibility = View.VISIBLE
                tvRatingAgain.visibility = View.VISIBLE
            }
        } else {
            tvRatingAgain.visibility = View.GONE
        }
    }

    private fun initListener() {
        tvEvaluate.setOnClickListener {
            onEvaluationClickListener?.onEvaluateClick(
                ratingBar.rating,
                driverDetailObj!!
            )
        }
        tvRatingAgain.setOnClickListener {
            onEvaluationClickListener?.onEvaluateClick(
                ratingBar.rating,
                driverDetailObj!!
            )
        }
    }

    interface OnEvaluationClickListener {
        fun onEvaluateClick(rating: Float, driverDetailObj: DriverDetailObj)
    }
}
