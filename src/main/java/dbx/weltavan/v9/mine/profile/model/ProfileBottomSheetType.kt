/*
 * Profile bottom-sheet kinds, each with a fixed integer value that does not depend on declaration
 * order.
 */
package dbx.weltavan.v9.mine.profile.model

@Suppress("SpellCheckingInspection")
enum class ProfileBottomSheetType(val value: Int) {
    CHANG_PHONE_NUMBER(1),
    LAST_NAME(2),
    FIRST_NAME(3),
    SEX(4),
    BIRTHDAY(5),
    EMAIL(6),
    PASSWORD(7)
}
