/*
 * Holds tooltip visibility as a StateFlow that starts false; show and close set it, and collectors
 * see only changes because equal values are not re-emitted.
 */
package dbx.weltavan.v9.base

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TooltipViewModel : ViewModel() {
    private val _visible = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = _visible.asStateFlow()

    fun show() {
        _visible.update { true }
    }

    fun close() {
        _visible.update { false }
    }
}
