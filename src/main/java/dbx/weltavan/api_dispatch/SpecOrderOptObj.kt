package dbx.weltavan.api_dispatch

//SpecOrderOpt obj
data class SpecOrderOptObj(
    val SpecOrdObjAttrName: String,
    val Name: String,
    val IsMemo: Boolean,
    val ExplainName: String,
    val ExplainUrl: String,
    val IconUrl: String,
    var isChecked: Boolean = false
)
