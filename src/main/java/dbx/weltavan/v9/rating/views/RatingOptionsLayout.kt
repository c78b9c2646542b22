/*
 * Flexbox view that shows the reason options for one star rating as tag-styled checkboxes and
 * reports which of them are ticked. setCheckBoxView rebuilds the options and restores earlier
 * checks. getReasonIdList reads the checked state back from the child views, using each checkbox's
 * tag as the reason id.
 */
package dbx.weltavan.v9.rating.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.flexbox.FlexboxLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewRatingOptionsBinding
import dbx.weltavan.v9.base.model.api_object.EvaluateRateObj

class RatingOptionsLayout : FlexboxLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var binding: ViewRatingOptionsBinding

    private var mContext: Context? = null

    private val mIdList: MutableList<Int> = mutableListOf()

    init {
        mContext = context
        // Inflating with attachToRoot set to true adds the layout as a child of this view, so
        // fblRatingOptions lives inside it.
        binding = ViewRatingOptionsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 動態設置 Option
    fun setCheckBoxView(
        rating: Int,
        evaluateRateObjList: List<EvaluateRateObj>,
        checkedIdList: List<Int>?
    ) {
        // Clearing first means each call replaces the options instead of appending to them. For
        // example, rating 4 with objects rated 4 and 5 shows only the rate-4 reasons.
        binding.fblRatingOptions.removeAllViews()
        mIdList.clear()
        for (evaluateRateObj in evaluateRateObjList) {
            if (evaluateRateObj.rate == null || rating != evaluateRateObj.rate) continue
            evaluateRateObj.reasons?.forEach { reason ->
                mContext?.let { ctx ->
                    val checkBox =
                        CheckBox(ContextThemeWrapper(ctx, R.style.CheckBoxTag), null, 0)
                    checkBox.text = reason.text
                    // The tag carries the reason id that getReasonIdList reads back. A box whose
                    // id is null is left out of that result.
                    checkBox.tag = reason.id
                    if (checkedIdList.isNullOrEmpty()){
                    } else {
                        checkedIdList.forEach { checkedId ->
                            if (reason.id != null && reason.id == checkedId){
                                checkBox.isChecked = true
                            }
                        }
                    }

                    checkBox.setOnClickListener(::onCheckBoxClicked)
                    binding.fblRatingOptions.addView(checkBox)
                }
            }
        }
    }

    // 獲取被選取的 id 清單
    fun getReasonIdList(): List<Int> {
        mIdList.clear()
        (0 until binding.fblRatingOptions.childCount).forEach {
            val child = binding.fblRatingOptions.getChildAt(it)
            if (child is CheckBox) {
                // The as? cast yields null for a tag that is not an Int, so such a box is skipped
                // even when it is checked.
                val id = child.tag as? Int
                if (child.isChecked) id?.let {
                    mIdList.add(it)
                }
            }
        }
        // Returns the internal list itself, which this call and setCheckBoxView clear.
        return mIdList
    }

    private fun onCheckBoxClicked(view: View) {

    }

}
