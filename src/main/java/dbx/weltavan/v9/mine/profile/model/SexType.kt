/*
 * Enum that maps each sex to the single-letter code held in value.
 */
package dbx.weltavan.v9.mine.profile.model

/**
 * The member's sex as the API stores it: "M", "F" or "O", the names of the register page's Sex.
 */
enum class SexType(val value: String) {
    MALE("M"),
    FEMALE("F"),
    OTHER("O")
}
