/*
 * Use value rather than ordinal, because the ordinals are 0 and 1 but the codes are 0 and 2.
 */
package dbx.weltavan.v9.base.model.api_request

enum class TikListMode(val value: Int) {
    NORMAL(0),                              // 正常行程呼叫
    SUPPLEMENT(2);                          // 補單
}
