/*
 * Hands fetched credit cards to the ride view, then runs a follow-up supplied by the caller.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo

@Suppress("ConvertLambdaToReference")
internal class SetMobilePaymentCardsCallback private constructor(
    private val isShowProgress: Boolean,
    private val presenter: RideCarPresenter,
    private val successAction: () -> Unit,
) : (ArrayList<CreditCardItemUiInfo>) -> Unit {
    override fun invoke(cards: ArrayList<CreditCardItemUiInfo>) {
        // The progress hint is hidden only when the caller showed one, as recorded in
        // isShowProgress.
        if (isShowProgress) {
            presenter.contractView?.hideProgressHint()
        }
        presenter.contractView?.getCreditCardItemUiInfo(cards)
        // The follow-up runs after the cards reach the view, and still runs when contractView is
        // null.
        successAction.invoke()
    }

    companion object {
        /**
         * Returns the plain function type, so callers see only a card-list consumer.
         */
        fun getInstance(
            isShowProgress: Boolean,
            presenter: RideCarPresenter,
            successAction: () -> Unit,
        ): (ArrayList<CreditCardItemUiInfo>) -> Unit = SetMobilePaymentCardsCallback(
            isShowProgress, presenter, successAction
        )
    }
}
