/*
 * Maps each emitted Int to the tab at that index in tabs and passes that tab to onTabSelect.
 */
package dbx.weltavan.v9.point.inquiry

import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectCollector<T>(
    private val onTabSelect: (TPointsTab) -> Unit,
    private val tabs: Array<TPointsTab>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index outside tabs throws ArrayIndexOutOfBoundsException.
        val tab = tabs[value]
        onTabSelect(tab)
    }
}
