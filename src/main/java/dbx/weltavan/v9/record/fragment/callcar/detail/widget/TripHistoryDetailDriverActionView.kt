package dbx.weltavan.v9.record.fragment.callcar.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewTripHistoryDetailDriverInfoActionBinding
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj


class TripHistoryDetailDriverActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var onActionClickListener: OnActionClickListener? = null
    private val binding: ViewTripHistoryDetailDriverInfoActionBinding

    init {
        binding = ViewTripHistoryDetailDriverInfoActionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnActionClickListener(onActionClickListener: OnActionClickListener) {
        this.onActionClickListener = onActionClickListener
    }

    fun setAction(driverDetailObj: DriverDetailObj) {

        setFavoriteTextStyle(driverDetailObj.isFavorite!!)
        setRefusedTextStyle(driverDetailObj.isRefuse!!)

        binding.tvFavorite.setOnClickListener {
            onActionClickListener?.onFavoriteDriverClick(binding.tvFavorite.tag as Boolean)
        }
        binding.tvRefused.setOnClickListener {
            onActionClickListener?.onRefusedDriverClick(binding.tvRefused.tag as Boolean)
        }
    }

    fun setFavoriteTextStyle(isFavorite: Boolean) {

        val text = if (isFavorite)
            "已設最愛司機"
        else
            "設為最愛司機"
        binding.tvFavorite.text = text
        binding.tvFavorite.tag = isFavorite

        val colorView = binding.tvFavorite
        setTextColor(colorView, isFavorite)
    }

    fun setRefusedTextStyle(isRefused: Boolean) {
        val text = if (isRefused)
            "已設為拒搭"
        else
            "設為拒搭"
        binding.tvRefused.text = text
        binding.tvRefused.tag = isRefused

        val colorView = binding.tvRefused
        setTextColor(colorView, isRefused)
    }

    fun getFavoriteStatus(): Boolean {
        return binding.tvFavorite.tag as Boolean
    }

    fun getRefusedStatus(): Boolean {
        return binding.tvRefused.tag as Boolean
    }

    private fun setTextColor(view: TextView, isSet: Boolean) {
        if (isSet) {
            view.setTextColor(ContextCompat.getColor(context, R.color.secondary_blue1))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.grayscale))
        }
    }

    interface OnActionClickListener {
        fun onFavoriteDriverClick(isFavorite: Boolean)
        fun onRefusedDriverClick(isRefused: Boolean)
    }
}
