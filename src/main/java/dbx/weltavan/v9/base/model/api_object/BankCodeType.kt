/*
 * Maps each named bank to its string code, held in value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class BankCodeType(val value:String) {
    CTBC("822"),
    SinoPac("807")
}
