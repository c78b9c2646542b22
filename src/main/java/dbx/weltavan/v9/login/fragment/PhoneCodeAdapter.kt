/*
 * Shows a list of country options as rows, each with a flag image, the option's text and its opid
 * prefixed with "+". Tapping a row reports that option through the callback passed in by the
 * owner. onCreateViewHolder inflates each row through the holder's factory, and onBindViewHolder
 * passes each non-null item and the callback to the holder's bind.
 */
package dbx.weltavan.v9.login.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPhoneCodeBinding
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.model.api_object.OptionObj
import dbx.weltavan.v9.base.util.ImageLoadUtil

class PhoneCodeAdapter(
    private val list: List<OptionObj?>,
    private val clickCallBack: (OptionObj) -> Unit
) : RecyclerView.Adapter<PhoneCodeAdapter.PhoneCodeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneCodeViewHolder {
        return PhoneCodeViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: PhoneCodeViewHolder, position: Int) {
        // Null entries still count in getItemCount, but bind is skipped for them.
        val item = list[position] ?: return
        holder.bind(item, clickCallBack)
    }

    override fun getItemCount(): Int = list.size


    class PhoneCodeViewHolder(private val binding: ItemPhoneCodeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): PhoneCodeViewHolder {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_phone_code, parent, false)

                return PhoneCodeViewHolder(ItemPhoneCodeBinding.bind(view))
            }
        }

        fun bind(model: OptionObj, clickCallBack: (OptionObj) -> Unit) {
            val countryCode = model.opid
            val countryName = model.opval
            // Flag image is served per country code
            val imgUrl =
                "${Constants.Http.HTTP_DISGW_DOMAIN_SERVER}/Images/CountryCode/${countryCode}.png"
            ImageLoadUtil.loadWithDiskCache(binding.root.context, binding.ivFlag, imgUrl)
            binding.tvCountryTitle.text = countryName
            // For opid "65" the flag URL ends in "/Images/CountryCode/65.png" and this label reads
            // "+65".
            binding.tvCountryCode.text = "+${countryCode}"
            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            binding.root.setOnClickListener {
                clickCallBack.invoke(model)
            }
        }
    }
}
