package dbx.weltavan.v9.base.model.api_result

/**
 * Two signing state codes, each holding its integer in value.
 */
enum class SigningStateType(val value: Int) {
    SUCCESS(1),
    IGNORE_ERROR(-999);
}
