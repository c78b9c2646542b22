/*
 * Displays a fixed list of payment-setting UI models as titles, payment items, promotions, an ad
 * banner and shadow separators in a RecyclerView. Each row's view type is its model's value:
 * onCreateViewHolder maps that number to a holder class, and onBindViewHolder reads the model at
 * the position again and binds it only when the holder class matches. Clicks on payment items and
 * promotions go out through the two constructor callbacks. The list is kept as given, and nothing
 * here notifies the adapter when it changes.
 */
package dbx.weltavan.v9.payment.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.analytics.PageType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.addpay.holder.AdBannerViewHolder
import dbx.weltavan.v9.payment.settings.model.PaymentSettingUiModel
import dbx.weltavan.v9.payment.settings.viewholder.PaymentItemViewHolder
import dbx.weltavan.v9.payment.settings.viewholder.PaymentPromotionViewHolder
import dbx.weltavan.v9.payment.settings.viewholder.PaymentSettingShadowViewHolder
import dbx.weltavan.v9.payment.settings.viewholder.PaymentSettingTitleViewHolder

class PaymentSettingAdapter(private val paymentSettingList: List<PaymentSettingUiModel>,
                            private val paymentItemClickCallback: (NCPMObj) -> Unit,
                            private val promotionClickCallback: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The model's value must equal one of the TYPE_ constants for its row to get the matching
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        return paymentSettingList[position].value
    }

    // View types are the values of PaymentSettingUiModel
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PaymentSettingUiModel.TYPE_TITLE -> {
                PaymentSettingTitleViewHolder.create(parent)
            }
            PaymentSettingUiModel.TYPE_ITEM -> {
                PaymentItemViewHolder.create(parent)
            }
            PaymentSettingUiModel.TYPE_PROMOTION -> {
                PaymentPromotionViewHolder.create(parent)
            }
            PaymentSettingUiModel.TYPE_AD -> {
                AdBannerViewHolder.create(parent)
            }
            else -> {
                // Any view type not listed above, including the shadow line's, gets a shadow
                // holder, so an unknown value never throws here.
                PaymentSettingShadowViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model is looked up again by position, not taken from the holder, so the view type
        // and the model subclass must agree.
        when (val uiModel = paymentSettingList[position]) {
            is PaymentSettingUiModel.TitleItem -> {
                // A mismatched holder is skipped, which leaves the row showing whatever it last
                // displayed instead of crashing.
                if (holder is PaymentSettingTitleViewHolder) {
                    holder.bind(uiModel.item)
                }
            }

            is PaymentSettingUiModel.PaymentItem -> {
                if (holder is PaymentItemViewHolder) {
                    holder.bind(uiModel.item, paymentItemClickCallback)
                }
            }

            is PaymentSettingUiModel.PromotionItem -> {
                if (holder is PaymentPromotionViewHolder) {
                    holder.bind(uiModel.item, promotionClickCallback)
                }
            }

            is PaymentSettingUiModel.ADHeader -> {
                if (holder is AdBannerViewHolder) {
                    // The banner is always bound with the payment-setting page type and a false
                    // flag, whatever the model holds.
                    holder.bind(PageType.PAYMENT_SETTING, false)
                }
            }

            // ShadowLine is matched by equality rather than `is`, so it is a single object, and
            // its holder needs no data.
            PaymentSettingUiModel.ShadowLine -> {
                // do nothing
            }
        }
    }

    override fun getItemCount() = paymentSettingList.size

}
