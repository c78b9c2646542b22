package dbx.weltavan.v9.base.compose.components

import androidx.compose.runtime.MutableState

// Small private helpers that read and write boolean Compose state for the text field with count.
private var MutableState<Boolean>.showFirstContent: Boolean
    get() = value
    set(newValue) {
        value = newValue
    }

/**
 * Reads and writes the same value as showFirstContent, so both always match on one state.
 */
private var MutableState<Boolean>.showSecondContent: Boolean
    get() = value
    set(newValue) {
        value = newValue
    }
