/*
 * Binds a nullable list of special-requirement options to a RecyclerView of checkboxes. Each row
 * is labelled with the option's name and shows an icon loaded through Glide. Binding sets each
 * checkbox from the option's isChecked flag and keeps a separate selected list in step with it.
 * Toggling a box writes the new state back to the option and to every list entry that shares its
 * identity. Callers read the results through the two getters.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj

class SpecialRequirementAdapter(private val specOrderOptObjList: List<SpecOrderOptObj>?) :
    RecyclerView.Adapter<SpecialRequirementAdapter.ViewHolder>() {

    /**
     * Holds the options currently checked. It is filled from stored isChecked flags during binding
     * and from user toggles, so it only covers rows that have been bound or toggled at least once.
     */
    private val mSelectedSpecOrderOptObjList: MutableList<SpecOrderOptObj> = ArrayList()
    /**
     * Replaced on every bind by the constructor's list itself, not a copy, so the getter returns
     * the same list whose flags the listener edits.
     */
    private var mUpdatedSpecOrderOptObjList = ArrayList<SpecOrderOptObj>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_special_requirement_options, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return specOrderOptObjList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val specOrderOptObj = specOrderOptObjList?.get(position)

        mUpdatedSpecOrderOptObjList = specOrderOptObjList as ArrayList<SpecOrderOptObj>

        holder.cbOption.text = specOrderOptObj?.nameCloudFirst ?: ""
        holder.cbOption.tag = specOrderOptObj
        // Cancels any load still aimed at this recycled holder, so an icon meant for its previous
        // item cannot land on this row.
        holder.iconTarget?.let { Glide.with(holder.itemView.context).clear(it) }
        holder.iconTarget = Glide.with(holder.itemView.context)
            .load(specOrderOptObj?.iconUrl)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_8_needs_no_chat)
                    .error(R.drawable.ic_8_needs_no_chat)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(object : CustomTarget<Drawable>() {

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The icon goes in the top slot, above the checkbox label; the loading
                    // placeholder and the error drawable use the same slot.
                    holder.cbOption.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resource,
                        null,
                        null
                    )
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    holder.cbOption.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        placeholder,
                        null,
                        null
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    holder.cbOption.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        errorDrawable,
                        null,
                        null
                    )
                }

                // Left empty, so the last drawable stays until the next bind's load replaces it.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        if (specOrderOptObj != null) {
            // Detaches the previous binding's listener first. Otherwise the programmatic isChecked
            // change below would fire it and change the old item's flag and its selected-list
            // entry.
            holder.cbOption.setOnCheckedChangeListener(null)
            holder.cbOption.isChecked = specOrderOptObj.isChecked

            val isChecked = holder.cbOption.isChecked
            if (isChecked) {
                // The contains check stops duplicates when the same row is bound again, for
                // example after scrolling off screen and back.
                if (!mSelectedSpecOrderOptObjList.contains(specOrderOptObj)) {
                    mSelectedSpecOrderOptObjList.add(specOrderOptObj)
                }
            } else {
                mSelectedSpecOrderOptObjList.remove(specOrderOptObj)
            }
        }

        // The listener captures this binding's option, so a toggle always updates the item shown
        // in this row.
        holder.cbOption.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->

            if (specOrderOptObj != null) {
                if (isChecked) {
                    specOrderOptObj.isChecked = true
                    mSelectedSpecOrderOptObjList.add(specOrderOptObj)
                } else {
                    specOrderOptObj.isChecked = false
                    mSelectedSpecOrderOptObjList.remove(specOrderOptObj)
                }
            }

            // Copies the new state onto every entry that hasSameIdentity reports as matching the
            // toggled option.
            mUpdatedSpecOrderOptObjList.forEach {
                if (it.hasSameIdentity(specOrderOptObj)) {
                    it.isChecked = isChecked
                }
            }
        }
    }

    /**
     * Returns the live list, so later toggles show through to the caller.
     */
    fun getSelectedSpcOptObjList(): List<SpecOrderOptObj> {
        return mSelectedSpecOrderOptObjList
    }

    fun getUpdatedSpcOptObjList(): ArrayList<SpecOrderOptObj> {
        return mUpdatedSpecOrderOptObjList
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbOption: CheckBox = itemView.findViewById(R.id.cb_special_requirement)
        var iconTarget: CustomTarget<Drawable>? = null
    }
}
