/*
 * Names argument keys under which deep-link data is passed along.
 */
package dbx.weltavan.v9.base.model.enums

enum class DeeplinkArgumentKey(val value: String) {
    DEEPLINK_PATH("deeplink_path"),
    DEEPLINK_URL("deeplink_url"),
    EXECUTE_ACTION_TYPE("execute_action_type")
}
