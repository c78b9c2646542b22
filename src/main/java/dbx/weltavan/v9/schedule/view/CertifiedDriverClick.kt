/*
 * Click handler that forwards its stored card index to the certification callback.
 */
package dbx.weltavan.v9.schedule.view

class CertifiedDriverClick(
    private val startDriverCertified: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() = startDriverCertified(index)
}
