/*
 * RecyclerView adapter that shows ride options and tracks one selected OrderInfoSvcType, which it
 * hands to every RideOptionViewHolder on bind along with the fare, drop-off, quotation and hint
 * flags. The selection can change in three ways: a click on an enabled row while isShowFareBoth is
 * on, setPreviousSelect, or setData. Each of these turns the row's estimatedFaresObj mode into a
 * type with OrderInfoSvcType.valueOf, clears previousSelected and redraws the whole list. Item and
 * info taps are passed on to RideOptionSelectedListener.
 */
package dbx.weltavan.v9.ride_settings.ride_option.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.ride_settings.ride_option.adapter.holder.RideOptionViewHolder
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

class RideOptionAdapter(private var rideOptionUiModelList: ArrayList<RideOptionUiModel>,
                         private var previousSelected: OrderInfoSvcType?,
                         private var isShowFareBoth: Boolean,
                         private var isHasDropOffAddress: Boolean,
                         private var isQuotation: Boolean,
                         private val listener: RideOptionSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as Taxi and stays that way until a selection resolves a mode. Every bind passes it,
     * so holders can tell which row is the chosen one.
     */
    private var selectedOrderInfoSvcType: OrderInfoSvcType = OrderInfoSvcType.Taxi
    /**
     * Starts true, and only setData changes it, setting it to false. Nothing sets it back to true.
     */
    private var hintVisibility: Boolean = true

    /**
     * Callbacks to the host: item taps, info taps with the row's mode, and a confirm action that
     * carries the full list and the quotation flag.
     */
    interface RideOptionSelectedListener {
        fun onItemClick(rideOptionUiModel: RideOptionUiModel)

        fun onInfoItemClick(mode: Int?)

        fun onConfirmClick(orderInfoSvcType: OrderInfoSvcType, rideOptionUiModelList: ArrayList<RideOptionUiModel>, rideOptionUiModel: RideOptionUiModel, isQuotation: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RideOptionViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return rideOptionUiModelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rideOptionUiModel = rideOptionUiModelList[position]
        // While previousSelected is non-null, every bind uses it instead of any other selection.
        // A click with isShowFareBoth on, or a matching setPreviousSelect or setData, clears it.
        if (previousSelected != null) {
            // previousSelected is a var, so Kotlin cannot smart-cast it after the null check. The
            // Taxi fallback only satisfies the type and is not reached while the check holds.
            selectedOrderInfoSvcType = previousSelected ?: OrderInfoSvcType.Taxi
        }
        (holder as? RideOptionViewHolder)?.let {
            it.bind(rideOptionUiModel, isShowFareBoth, isHasDropOffAddress, isQuotation, selectedOrderInfoSvcType, hintVisibility)

            // The listener hears about every tap, including taps on disabled rows. Only enabled
            // rows go on to change the selection.
            it.setOnItemViewClick {
                listener.onItemClick(rideOptionUiModel)
                if (!rideOptionUiModel.isEnable)
                    return@setOnItemViewClick

                if (isShowFareBoth) {
                    // Unknown or missing mode falls back to Taxi
                    selectedOrderInfoSvcType = rideOptionUiModel.estimatedFaresObj?.mode?.let { mode ->
                        OrderInfoSvcType.valueOf(mode)
                    } ?: OrderInfoSvcType.Taxi
                    previousSelected = null
                    // A full refresh rebinds every row, so the old row loses its selected state
                    // and the new row gains it.
                    notifyDataSetChanged()
                }
            }

            it.setOnInfoItemClick {
                listener.onInfoItemClick(rideOptionUiModel.estimatedFaresObj?.mode)
            }
        }
    }

    /**
     * Returns the position of the first row whose mode equals svcType.value. For example, with
     * modes [3, 5] and a value of 5 it returns 1. If nothing matches it returns 0, which looks the
     * same as a match on the first row.
     */
    fun getIndex(svcType: OrderInfoSvcType): Int {
        val selectedUiModel = rideOptionUiModelList.find { it.estimatedFaresObj?.mode == svcType.value }

        selectedUiModel?.let { rideOptionUiModel ->
            return rideOptionUiModelList.indexOf(rideOptionUiModel)
        } ?: return 0
    }

    /**
     * If no row matches, both the selection and previousSelected stay as they are, but the list is
     * still redrawn.
     */
    fun setPreviousSelect(orderInfoSvcType: OrderInfoSvcType) {
        val selectedUiModel = rideOptionUiModelList.find { it.estimatedFaresObj?.mode == orderInfoSvcType.value }

        selectedUiModel?.let { rideOptionUiModel ->
            selectedOrderInfoSvcType = rideOptionUiModel.estimatedFaresObj?.mode?.let { mode ->
                OrderInfoSvcType.valueOf(mode)
            } ?: OrderInfoSvcType.Taxi
            previousSelected = null
        }

        notifyDataSetChanged()
    }

    /**
     * Replaces the list and the quotation flag. A null svcType, or one with no matching row, keeps
     * the current selection. The hint is hidden from now on.
     */
    fun setData(rideOptionUiModelList: ArrayList<RideOptionUiModel>,
                isQuotation: Boolean,
                svcType: OrderInfoSvcType?) {
        this.rideOptionUiModelList = rideOptionUiModelList
        this.isQuotation = isQuotation

        val selectedUiModel = svcType?.let {
            rideOptionUiModelList.find { model -> model.estimatedFaresObj?.mode == svcType.value }
        }

        selectedUiModel?.let { rideOptionUiModel ->
            selectedOrderInfoSvcType = rideOptionUiModel.estimatedFaresObj?.mode?.let { mode ->
                OrderInfoSvcType.valueOf(mode)
            } ?: OrderInfoSvcType.Taxi
            previousSelected = null
        }

        hintVisibility = false
        notifyDataSetChanged()
    }
}
