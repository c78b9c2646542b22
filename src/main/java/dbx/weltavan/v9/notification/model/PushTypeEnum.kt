/*
 * Lists push type codes as string values; Bebit_1's value differs in case from its entry name.
 */
package dbx.weltavan.v9.notification.model

enum class PushTypeEnum(val value: String) {
    A_("A_"),
    A_1("A_1"),
    A_3("A_3"),
    A_9("A_9"),
    A_8("A_8"),
    T_1_("T_1_"),
    T_3_("T_3_"),
    S_1_("S_1_"),
    U_1_("U_1_"),
    C_1_("C_1_"),
    Anchor_1("Anchor_1"),
    BEBIT_1("Bebit_1")
}
