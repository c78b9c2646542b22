package dbx.weltavan.api_dispatch

//PayOptInfo list obj
data class PayOptInfoObj(
    val PaidType: Int,
    val Name: String,
    val Icon: String,
    val IsDefault: Boolean
)
