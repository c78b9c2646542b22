/*
 * Lists the two signing data entry kinds, transaction number and signing reason.
 */
package dbx.weltavan.v9.payment.signing

enum class SigningDataEntranceType {
  INPUT_TRANSACTION_NUMBER, INPUT_SIGNING_REASON
}
