/*
 * Names the three entry modes that BusinessSigningDataInputUiState.enterType can hold;
 * INPUT_TRANSACTION_NUMBER is its default.
 */
package dbx.weltavan.v9.payment.signing.datainput

enum class SigningDataEntranceType {
    INPUT_TRANSACTION_NUMBER,
    SUPPLEMENT,
    INPUT_SIGNING_REASON,
}
