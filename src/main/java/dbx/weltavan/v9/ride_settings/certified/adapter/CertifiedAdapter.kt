/*
 * Shows certification entries in a RecyclerView, one inflated row per entry with an image, a name
 * and a content text. onCreateViewHolder inflates the row binding and passes it, with the parent's
 * context, to ViewHolder. onBindViewHolder looks up the entry by position and tells bind whether
 * it is the last one, so that row's divider can be hidden.
 */
package dbx.weltavan.v9.ride_settings.certified.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemSuperCertifiedBinding
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.util.ImageLoadUtil

class CertifiedAdapter(private val certificationList: ArrayList<DriverInfoCertificationObj>) :
	RecyclerView.Adapter<CertifiedAdapter.ViewHolder>() {

	class ViewHolder(private val context: Context, private val binding: ItemSuperCertifiedBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(
			driverInfoCertificationObj: DriverInfoCertificationObj,
			isLastPosition: Boolean
		) {
			// No image load is started when imgUrl is null.
			driverInfoCertificationObj.imgUrl?.let {
				ImageLoadUtil.loadWithDiskCache(context, binding.ivCertified, it, 0)
			}
			binding.tvCertified.text = driverInfoCertificationObj.name
			binding.tvDetailed.text = driverInfoCertificationObj.content
			if (isLastPosition) {
				binding.divider.visibility = View.GONE
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding =
			ItemSuperCertifiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(parent.context, binding)
	}

	override fun getItemCount() = certificationList.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val certifiedUIModel = certificationList[position]
		// lastIndex is size - 1, so with 3 entries only position 2 passes true.
		holder.bind(certifiedUIModel, position == certificationList.lastIndex)
	}
}
