/*
 * Pairs each registration profile field with its analytics label string.
 */
package dbx.weltavan.v9.analytics.mixpanel

enum class RegisterInformationType(val value: String) {
    LAST_NAME("Last Name"),
    FIRST_NAME("First Name"),
    BIRTHDAY("Birthday"),
    EMAIL("Mail")
}
