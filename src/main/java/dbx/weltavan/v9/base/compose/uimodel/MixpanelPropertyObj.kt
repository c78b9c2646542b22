package dbx.weltavan.v9.base.compose.uimodel

/** The order's details that the cancel events report to analytics. */
data class MixpanelPropertyObj(
    val serviceTypeName: String? = null,
    val vehicleTypeName: String? = null,
    val fromAddress: String? = null,
    val toAddress: String? = null,
    val paidType: Int? = null,
    val people: Int? = null,
    val bag: Int? = null,
    val arrivalMinutes: Int? = null,
    val traState: Int? = null,
)
