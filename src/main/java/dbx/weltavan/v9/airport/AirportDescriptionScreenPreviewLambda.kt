/*
 * Provides a shared no-op () -> Unit callback that does nothing when invoked.
 */
package dbx.weltavan.v9.airport

internal object AirportDescriptionScreenPreviewLambda : () -> Unit {
  override fun invoke() {}
}
