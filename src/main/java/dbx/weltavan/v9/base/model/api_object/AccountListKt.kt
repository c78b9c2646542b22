/*
 * Interprets AccountList's raw noteReasonType integer through NoteReasonType values, and JvmName
 * sets the class name Java callers see.
 */
@file:JvmName("AccountListKt")

package dbx.weltavan.v9.base.model.api_object

/**
 * A null or unmatched code falls to NONE.
 */
fun AccountList.getNoteReasonType(): NoteReasonType {
    return when (noteReasonType) {
        NoteReasonType.OPTIONAL_NOTE.value -> {
            NoteReasonType.OPTIONAL_NOTE
        }

        NoteReasonType.MANDATORY_NOTE.value -> {
            NoteReasonType.MANDATORY_NOTE
        }
        else -> NoteReasonType.NONE

    }
}

/**
 * Returns true for optional or mandatory codes, and false for null or any other code.
 */
fun AccountList.isNoteReasonBeforePayment(): Boolean {
    if (noteReasonType == NoteReasonType.OPTIONAL_NOTE.value)
        return true
    if (noteReasonType == NoteReasonType.MANDATORY_NOTE.value)
        return true
    return false
}
