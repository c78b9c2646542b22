/*
 * Feeds a Flow of tab indices into Compose state, writing each emitted value straight into the
 * selected-tab holder.
 */
package dbx.weltavan.v9.record.fragment.record.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SelectTabCollector(private val selectTabDelegate: MutableState<Int>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        selectTabDelegate.value = value
    }

}
