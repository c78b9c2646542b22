/*
 * Shows each emitted banner URL on the home view, flagging whether it differs from the URL held
 * before collection started.
 */
package dbx.weltavan.v9.homeservice

import kotlinx.coroutines.flow.FlowCollector

class PromotionBannerCollector(private val presenter: HomeServicePresenter, private val readyUrlBeforeObservation: String) : FlowCollector<String> {

    override suspend fun emit(readyUrlAfterObservation: String) { presenter.getHomeServiceView()?.showPromotionBanner(readyUrlAfterObservation, readyUrlAfterObservation != readyUrlBeforeObservation) }
}
