/*
 * Source app identifiers with integer codes 0 to 2; there is no reverse lookup.
 */
package dbx.weltavan.v9.base.model.enums

enum class SourceIdType(val value: Int) {
    APP_55688(0),
    APP_55899(1),
    APP_LIFE_MANAGER(2),
}
