/*
 * Shows a mixed RecyclerView list of section titles, point-discount settings and car tickets, with
 * each DiscountUIModel's type choosing its view holder. The adapter owns the list it is given and
 * changes it in place. updateDiscountAdapterList replaces the contents, while updateItemChecked
 * and ticket clicks rewrite the check flags. Point clicks and bind requests are passed to the
 * caller's callbacks along with the point type. Ticket selection allows one choice at a time.
 * getDiscountUIModelList clears point discounts that the default payment card cannot use, then
 * returns the same list.
 */
package dbx.weltavan.v9.payment.discount.adapter

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.payment.dialog.TicketDetailDialogFragment
import dbx.weltavan.v9.payment.discount.model.DiscountType
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel
import dbx.weltavan.v9.payment.discount.viewholder.CarTicketViewHolder
import dbx.weltavan.v9.payment.discount.viewholder.DiscountTitleViewHolder
import dbx.weltavan.v9.payment.discount.viewholder.PointDiscountViewHolder
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class DiscountListAdapter(
    val list: ArrayList<DiscountUIModel>,
    val fragmentManager: FragmentManager,
    val goToOpenBindingPageCallBack: (pointType: Int) -> Unit,
    val pointItemClickCallBack: (position: Int, type:Int, isChecked :Boolean) -> Unit,
    val carTicketItemClickCallBack : ((position : Int, isChecked : Boolean) ->Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bound to the main looper, so refreshes posted from updateItemChecked reach the UI thread
     * whichever thread calls it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * View types are DiscountType values taken from getItemViewType, and unknown values fall back
     * to a title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DiscountType.TITLE.value -> DiscountTitleViewHolder.create(parent)
            DiscountType.POINT_SETTING.value -> PointDiscountViewHolder.create(parent)
            DiscountType.CAR_TICKET.value -> CarTicketViewHolder.create(parent)
            else -> DiscountTitleViewHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type.value
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size && position >= 0) {
            when (holder) {
                is DiscountTitleViewHolder -> {
                    holder.bind(list[position].discountTitleUIModel)
                }
                is PointDiscountViewHolder -> {
                    setPointViewHolder(position, holder)
                }
                is CarTicketViewHolder -> {
                    setCarTicketViewHolder(holder, position)
                }
            }
        }
    }

    /**
     * pointPosition is compared with each model's own pointSettingUIInfo.position, not with the
     * adapter index. For example, with rows [title, point at position 0, point at position 1],
     * calling updateItemChecked(1, true) checks the third row.
     */
    fun updateItemChecked(pointPosition : Int,  isChecked : Boolean){
        val filterList = list.filter { listModel ->
            (listModel.type == DiscountType.POINT_SETTING)
        }

        filterList.forEach { pointDiscountModel ->
            if(pointDiscountModel.pointSettingUIInfo?.position == pointPosition){
                pointDiscountModel.pointSettingUIInfo?.isChecked = isChecked
            }
        }

        // Posting defers the full refresh to a later main-loop pass instead of running it during
        // the caller's stack.
        uiHandler.post{
            notifyDataSetChanged()
        }
    }

    private fun setCarTicketViewHolder(holder: CarTicketViewHolder, position: Int) {

        holder.bind(list[position].carTicketUIModel)
        // Every ticket flag in the list is cleared before the clicked one is set, so at most one
        // car ticket stays checked. The callback gets the ticket model's own position, or -1 when
        // the model is missing.
        holder.setCarTicketClickListener(list[position].carTicketUIModel?.isChecked?: false) { isChecked ->
            list.forEach { t ->
                t.carTicketUIModel?.isChecked = false
            }

            list[position].carTicketUIModel?.isChecked = isChecked
            carTicketItemClickCallBack?.invoke(list[position].carTicketUIModel?.position?: -1,isChecked)
            notifyDataSetChanged()
        }
        // The listener's argument is used directly as an index into the list to find the ticket to
        // show in the detail dialog.
        holder.setCarTicketInfoClickListener {
            launchTicketDetailPage(list[it].carTicketUIModel?.ticketObj)
        }
    }

    private fun launchTicketDetailPage(ticketObj: TicketObj?) {
        TicketDetailDialogFragment.newInstance(ticketObj)
                .show(fragmentManager, TicketDetailDialogFragment::class.java.name)
    }

    private fun setPointViewHolder(position: Int, holder: PointDiscountViewHolder) {
        val data = list[position].pointSettingUIInfo
        // When no setting object is present, -1 is passed to both callbacks as the point type.
        val pointType = data?.pointSettingObj?.type ?: -1

        holder.bind(data)

        // The inner position shadows the adapter position, so the callback receives whatever
        // position the view holder reports.
        holder.setItemClick(data,
                { isChecked , position ->
                    pointItemClickCallBack.invoke(position, pointType, isChecked)
                },
                { goToOpenBindingPageCallBack.invoke(pointType) })
    }

    fun updateDiscountAdapterList(discountUIModelList: ArrayList<DiscountUIModel>) {
        // The list is cleared and refilled rather than replaced, so the list instance given to the
        // constructor shows the new contents.
        if(!list.isEmpty()){
            list.clear()
        }

        list.addAll(discountUIModelList)
        notifyDataSetChanged()
    }

    private fun unCheckUnavailablePointDiscount() {
        // When there is no default mobile payment, bankCode stays null and cannot match either
        // bank code. Both recognised point types then end up unchecked.
        val validCreditCardDataSingleton = ValidCreditCardDataSingleton.getDefaultMobilePayment()

        list.forEach {
            val pointType = it.pointSettingUIInfo?.pointSettingObj?.type
            val bankCode = validCreditCardDataSingleton?.content?.bankCode

            // Each of the two point types stays checked only if the default card's bank code
            // matches its own bank. Rows of other types are left unchanged.
            if (pointType == PointType.CTBC.value) {

                if(bankCode != BankCodeType.CTBC.value){
                    it.pointSettingUIInfo?.isChecked = false
                }
            } else if(pointType == PointType.SinoPac.value){

                if(bankCode != BankCodeType.SinoPac.value){
                    it.pointSettingUIInfo?.isChecked = false
                }
            }
        }
    }

    /**
     * Returns the adapter's live list rather than a copy, with the unavailable discounts already
     * unchecked, so any change the caller makes alters what the adapter shows.
     */
    fun getDiscountUIModelList() : ArrayList<DiscountUIModel>{
        unCheckUnavailablePointDiscount()
        return list
    }
}
