/*
 * States that a record list API load reports: an error, loading start, or a toast, with optional
 * messages.
 */
package dbx.weltavan.v9.record.fragment.record

sealed class RecordListApiLoadingState {
  data class Error(val msg: String? = null) : RecordListApiLoadingState()

  object StartLoadingView : RecordListApiLoadingState()

  data class StartShowToast(val msg: String? = null) : RecordListApiLoadingState()
}
