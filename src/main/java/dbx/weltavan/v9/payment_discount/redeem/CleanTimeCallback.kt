/*
 * Never reports two reward-point items as the same, so each list submitted to the adapter replaces
 * every row instead of diffing, and areContentsTheSame is never reached.
 */
package dbx.weltavan.v9.payment_discount.redeem

import androidx.recyclerview.widget.DiffUtil
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

class CleanTimeCallback : DiffUtil.ItemCallback<RewardPointsModel>() {

    override fun areItemsTheSame(oldItem: RewardPointsModel, newItem: RewardPointsModel): Boolean =
        false


    override fun areContentsTheSame(
        oldItem: RewardPointsModel,
        newItem: RewardPointsModel
    ): Boolean = areItemsTheSame(oldItem, newItem)

}
