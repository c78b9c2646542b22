/*
 * Gives each constant a fixed integer code, LIFE 1 and OTHER 2, apart from its ordinal.
 */
package dbx.weltavan.v9.base.model.api_object

enum class ClassificationType(val value: Int) {
    LIFE(1), OTHER(2)
}
