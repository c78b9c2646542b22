/*
 * Shows car tickets as a single-choice list, binding each model through CarTicketViewHolder.
 * Tapping a row first reports the position and new checked state to the optional callback, then
 * clears every model's flag, sets the tapped one and redraws all rows. Tapping a row's info
 * control opens a rule pop-up through the supplied FragmentManager, one at a time. Selection state
 * lives in the shared model objects, which are changed in place.
 */
package dbx.weltavan.v9.payment.discount.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.DisplayTicketRuleObj
import dbx.weltavan.v9.payment.dialog.TikInfoPopUpDialogFragment
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.viewholder.CarTicketViewHolder

class CarTicketAdapter(
    val fragmentManager: FragmentManager,
    private val carTicketUIModels: MutableList<CarTicketUIModel>,
    val itemClickCallBack: ((Int, Boolean) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept so a tap while this dialog is still showing does not open a second one.
     */
    private var tikPopUpFragment: TikInfoPopUpDialogFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CarTicketViewHolder.create(parent)

    override fun getItemCount(): Int = carTicketUIModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarTicketViewHolder) {
            if (carTicketUIModels.isNullOrEmpty()){
                return
            }

            // Skips a stale position, e.g. position 3 on a three-item list.
            if (carTicketUIModels.size > position && position >= 0){
                holder.bind(carTicketUIModels[position])
                holder.setCarTicketClickListener(carTicketUIModels[position].isChecked) { isChecked ->
                    itemClickCallBack?.invoke(position,isChecked)

                    // Only one ticket can be checked at a time
                    carTicketUIModels.forEach{
                        it.isChecked = false
                    }
                    // Clearing all first leaves at most one checked; a false value leaves none
                    // checked.
                    carTicketUIModels[position].isChecked = isChecked
                    // The whole list is redrawn because the previously checked row can be
                    // anywhere.
                    notifyDataSetChanged()
                }

                holder.setCarTicketInfoClickListener {
                    launchTikInfoPage(
                        carTicketUIModels[position].ticketObj.aname ?: "",
                        carTicketUIModels[position].ticketObj.displayTicketRule
                    )
                }
            }
        }
    }

    private fun launchTikInfoPage(tickName: String, displayTicketRuleObjects: List<DisplayTicketRuleObj>?) {
        displayTicketRuleObjects.let {
            // With null or empty rules no dialog opens, so the later non-null assertion cannot
            // fail.
            if (it.isNullOrEmpty())
                return

        }
        if (tikPopUpFragment?.dialog?.isShowing == true) {
            return
        }
        tikPopUpFragment = TikInfoPopUpDialogFragment.newInstance(
            tickName,
            displayTicketRuleObjects!!,
            false
        )
        tikPopUpFragment?.show(
            fragmentManager,
            TikInfoPopUpDialogFragment::class.java.name
        )
    }
}
