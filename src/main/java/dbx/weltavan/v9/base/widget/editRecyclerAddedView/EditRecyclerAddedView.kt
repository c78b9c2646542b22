/*
 * Inflates the edit card binding into itself and hands its RecyclerView to BaseRecyclerViewLayout,
 * exposing it as editAddedView.
 */
package dbx.weltavan.v9.base.widget.editRecyclerAddedView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.PartialEditCardBinding
import dbx.weltavan.v9.base.BaseRecyclerViewLayout

class EditRecyclerAddedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecyclerViewLayout<EditRecyclerAdapter>(context, attrs, defStyleAttr) {

    private val binding: PartialEditCardBinding =
        PartialEditCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs after binding is inflated, since property initializers and init blocks execute in
        // declaration order.
        recyclerView = binding.editAddedView
    }

    val editAddedView: RecyclerView
        get() = recyclerView
}
