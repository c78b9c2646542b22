/*
 * A RecyclerView list adapter shows reward point options. Each row has a name, an explanation, an
 * icon and a checkbox, and the row's checkbox state is written back into its RewardPointsModel.
 * Rows are inflated in from and filled in by the inner holder's bind, which reads the adapter's
 * payment style and click callback. When a payment style is set, tapping the row or its checkbox
 * updates the model's isChecked, and the checkbox listener then calls the callback.
 */
package dbx.weltavan.v9.payment_discount.redeem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.databinding.ItemRedeemBinding
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * The payment style is shared by every row; when it is null, rows show their state but get no
 * tint, no row click and no checkbox listener.
 */
class PointAdapter(private val clickCallback: () -> Unit, private val paymentStyle: PaymentStyleEnum?) :
    ListAdapter<RewardPointsModel, PointAdapter.PointHolder>(CleanTimeCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointHolder =
        from(parent)

    override fun onBindViewHolder(holder: PointHolder, position: Int) {
        val model = getItem(position)!!
        holder.bind(model, position, clickCallback)
    }

    private fun from(parent: ViewGroup): PointHolder {
        val binding = ItemRedeemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return PointHolder(binding)
    }

    inner class PointHolder(private val binding: ItemRedeemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(
            item: RewardPointsModel,
            position: Int,
            clickCallback: () -> Unit
        ) {
            binding.pointName.text = item.pointSettingObj?.name
            binding.pointInfo.text = item.pointSettingObj?.listExplain
            // The old listener is removed first so that restoring a recycled row's checked state
            // does not fire the previous item's listener and callback.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = item.isChecked

            // The disk cache is turned off, so the icon link is loaded again without the disk
            // cache on each bind.
            Glide.with(binding.root.context)
                .load(item.pointSettingObj?.listIconLink)
                .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(binding.pointIcon)

            // A missing point setting, or a null isEnable, leaves the checkbox disabled.
            val isEnable = item.pointSettingObj?.isEnable ?: false
            binding.checkBox.isEnabled = isEnable

            paymentStyle?.run {
                binding.checkBox.buttonTintList =
                    ContextCompat.getColorStateList(binding.root.context, checkboxColor)

                // Flipping the checkbox here fires the listener set below, so a row tap also
                // updates the model and calls the callback.
                binding.root.setOnClickListener {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                    item.isChecked = binding.checkBox.isChecked
                }

                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    item.isChecked = isChecked
                    clickCallback()
                }
            }
        }
    }
}
