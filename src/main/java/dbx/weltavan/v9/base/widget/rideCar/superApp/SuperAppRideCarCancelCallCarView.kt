/*
 * Wraps a single cancel-ride button: a FrameLayout that inflates one text view, whose label and
 * click callback the caller sets.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import dbx.weltavan.databinding.ItemSuperAppRideCarCancelBtnBinding

class SuperAppRideCarCancelCallCarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding =
        ItemSuperAppRideCarCancelBtnBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCancelBtnText(cancelBtnText: String?) {
        // A null value clears the label.
        binding.tvCancelCallCar.text = cancelBtnText
    }

    fun setCancelBtnOnClickListener(onClick: () -> Unit) {
        // Each call replaces the previous listener.
        binding.tvCancelCallCar.setOnClickListener { onClick.invoke() }
    }

}
