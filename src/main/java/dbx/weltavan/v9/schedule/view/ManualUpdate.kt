/*
 * Wraps a callback in a suspend function that simply invokes it.
 */
package dbx.weltavan.v9.schedule.view

@Suppress("NOTHING_TO_INLINE")
inline suspend fun manualUpdate(
    noinline setManualUpdate: () -> Unit
) = setManualUpdate()
