/*
 * Passes each Int a collected flow emits directly to the page-change callback.
 */
package dbx.weltavan.v9.payment.supplement.payment

import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(
    private val onChangeSelectPage: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = onChangeSelectPage(value)
}
