/*
 * Note requirement levels, each tied to a fixed integer code.
 */
package dbx.weltavan.v9.base.model.api_object

enum class NoteReasonType(val value:Int){
    NONE(0),
    OPTIONAL_NOTE(1),
    MANDATORY_NOTE(2)
}
