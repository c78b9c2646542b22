package dbx.weltavan.v9.payment.signing.transaction_no

/**
 * 商務企業簽帳 - 交易單
 */
data class BusinessSigningTransactionNoUiState(
    val confirmButtonEnabled: Boolean = false,
    val isShowTransactionNoErrMsg: Boolean = false,

    val checkTransactionNoSuccess: Boolean = false,
    val transactionNo: String? = null
)
