/*
 * Holds the relative API paths for the contact endpoints, each joined at compile time as AppApi,
 * /CustFriend and an action segment.
 */
package dbx.weltavan.v9.base.network.path

/**
 * 聯絡人
 */
class CustFriendApiPath {

    companion object {
        private const val CUSTFRIEND = "/CustFriend"
        private const val GET = "/Get"
        private const val EDIT = "/Edit"
        /** 取得聯絡人列表 */
        const val APP_API_CUST_FRIEND_GET = "AppApi${CUSTFRIEND}${GET}"

        /** 編輯聯絡人 */
        const val APP_API_CUST_FRIEND_EDIT = "AppApi${CUSTFRIEND}${EDIT}"

    }
}
