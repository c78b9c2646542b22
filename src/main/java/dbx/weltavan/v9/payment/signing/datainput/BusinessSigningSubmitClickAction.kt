package dbx.weltavan.v9.payment.signing.datainput

// No-op submit click for the sample bottom bar.
internal object BusinessSigningSubmitClickAction : () -> Unit {
    /**
     * Shared singleton, passed as the onClick of the sample submit button.
     */
    override fun invoke() {
    }
}
