/*
 * Pairs each member state with a fixed integer code, one through four.
 */
package dbx.weltavan.v9.base.model.api_object

enum class MemberExistsType constructor(val value: Int) {
    NONMEMBER(1),
    MEMBER(2),
    MEMBER_BOUND(3),
    NONMEMBER_BOUND(4)

}
