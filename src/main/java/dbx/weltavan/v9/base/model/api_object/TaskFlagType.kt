/*
 * Names two task flags, each tied to a fixed Int value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class TaskFlagType(val value: Int) {
    DEFAULT(0),
    RESERVATION_POOL(1)
}
