/*
 * Six plain outcomes of the phone check, two for members and four for third-party binding, none
 * carrying data.
 */
package dbx.weltavan.v9.base.compose.components

/**
 * Where a phone number stands when it is checked before registering or binding: a member (active
 * within the year or not), or one bound to a third-party account (this one or another).
 */
enum class MemberCondition {
    REGISTER_ACTIVE_WITHIN_YEAR,
    REGISTER_NOT_ACTIVE,
    THIRD_PARTY_ACTIVE,
    THIRD_PARTY_NOT_ACTIVE,
    THIRD_PARTY_BONDED,
    THIRD_PARTY_ALREADY_BOUND_OTHER,
}
