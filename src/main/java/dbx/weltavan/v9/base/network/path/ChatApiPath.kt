/*
 * Builds chat endpoint paths that start with /Chat itself rather than the AppApi prefix, e.g.
 * /Chat/MemberGetChatTokenInfo.
 */
package dbx.weltavan.v9.base.network.path

class ChatApiPath {
    companion object {
        private const val CHAT = "/Chat"
        private const val MEMBER_GET_CHAT_TOKEN_INFO = "/MemberGetChatTokenInfo"
        private const val MEMBER_GET_LAZY_MESSAGE_INFO = "/MemberGetLazyMessageInfo"
        const val CHAT_MEMBER_GET_CHAT_TOKEN_INFO = CHAT + MEMBER_GET_CHAT_TOKEN_INFO
        const val CHAT_MEMBER_GET_LAZY_MESSAGE_INFO = CHAT + MEMBER_GET_LAZY_MESSAGE_INFO
    }
}
