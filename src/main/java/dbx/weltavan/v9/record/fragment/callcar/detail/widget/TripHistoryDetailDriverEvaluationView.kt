package dbx.weltavan.v9.record.fragment.callcar.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewTripHistoryDetailDriverEvaluationBinding
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj


//司機評分
class TripHistoryDetailDriverEvaluationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var onEvaluationClickListener: OnEvaluationClickListener? = null
    private var driverDetailObj: DriverDetailObj? = null
    private val binding: ViewTripHistoryDetailDriverEvaluationBinding

    init {
        binding = ViewTripHistoryDetailDriverEvaluationBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    fun setOnEvaluationClickListener(onEvaluationClickListener: OnEvaluationClickListener) {
        this.onEvaluationClickListener = onEvaluationClickListener
    }

    fun setDriverEvaluation(driverDetailObj: DriverDetailObj) {
        this.driverDetailObj = driverDetailObj
        binding.ratingBar.rating = driverDetailObj.rate?.toFloat() ?: 0F

        if (driverDetailObj.rate == null)
            binding.tvRating.text = "未評分"
        else
            binding.tvRating.text = "已評分"

        if (driverDetailObj.canRate!!) {
            if (driverDetailObj.rate == null) {
                binding.tvEvaluate.visibility = View.VISIBLE
                binding.clRating.visibility = View.GONE
            } else {
                binding.tvEvaluate.visibility = View.GONE
                binding.clRating.visibility = View.VISIBLE
                binding.tvRatingAgain.visibility = View.VISIBLE
            }
        } else {
            binding.tvRatingAgain.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.tvEvaluate.setOnClickListener {
            onEvaluationClickListener?.onEvaluateClick(
                binding.ratingBar.rating,
                driverDetailObj!!
            )
        }
        binding.tvRatingAgain.setOnClickListener {
            onEvaluationClickListener?.onEvaluateClick(
                binding.ratingBar.rating,
                driverDetailObj!!
            )
        }
    }

    interface OnEvaluationClickListener {
        fun onEvaluateClick(rating: Float, driverDetailObj: DriverDetailObj)
    }
}
