/*
 * Backs a flat RecyclerView list of PointDiscountUIModel rows, each shown with
 * PointDiscountViewHolder. updateItemChecked changes a model's flag in place and posts a full
 * refresh. getCurrentType reports a row's type, or -1 when the row does not exist.
 */
package dbx.weltavan.v9.payment.discount.adapter

import android.os.Handler
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.payment.discount.model.PointDiscountUIModel
import dbx.weltavan.v9.payment.discount.viewholder.PointDiscountViewHolder

class PointDiscountAdapter(
        val pointDiscountUIModels: List<PointDiscountUIModel>,
        val goToOpenBindingPageCallBack: (pointType : Int) -> Unit,
        val itemClickCallBack: (position: Int, type:Int, isChecked :Boolean) -> Unit
) : RecyclerView.Adapter<PointDiscountViewHolder>() {

    /**
     * A Handler with no arguments binds to the looper of the thread that creates the adapter, and
     * refreshes are posted there.
     */
    private val uiHandler = Handler()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointDiscountViewHolder {
        return PointDiscountViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return pointDiscountUIModels.size
    }

    fun updateItemChecked(position : Int, isChecked : Boolean){

        // The position is a direct list index, and an index at or past the size throws
        // IndexOutOfBoundsException.
        pointDiscountUIModels[position].isChecked = isChecked

        uiHandler.post{
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PointDiscountViewHolder, position: Int) {
        if(pointDiscountUIModels.isNotEmpty() && pointDiscountUIModels.size > -1){
        }
    }

    private fun getCurrentType(itemPosition: Int): Int {
        // For example, with three models, itemPosition 3 returns -1 and itemPosition 2 returns
        // that model's type.
        return if (pointDiscountUIModels.isEmpty() || pointDiscountUIModels.size <= itemPosition) {
            -1
        } else {
            pointDiscountUIModels[itemPosition].type
        }
    }
}
