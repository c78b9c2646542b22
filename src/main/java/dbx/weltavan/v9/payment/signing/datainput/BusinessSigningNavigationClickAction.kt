package dbx.weltavan.v9.payment.signing.datainput

// No-op navigation click for the sample top bar.
internal object BusinessSigningNavigationClickAction : () -> Unit {
    /**
     * Passed as one shared instance, so this parameter stays equal across recompositions.
     */
    override fun invoke() {
    }
}
