/*
 * Codes the announcement actions a user takes, each sent as an integer value.
 */
package dbx.weltavan.v9.base.model.enums

enum class AnnouncementUserBehavior(val value: Int) {
    HOME_ANNOUNCEMENT_CLOSE_CLICK(1), /*首頁顯示並按X*/
    HOME_ANNOUNCEMENT_MORE_CLICK(2),/*首頁顯示並按更多看看*/
    HOME_ANNOUNCEMENT_NOT_SHOW_AGAIN_CLICK(3), /*首頁顯示並點不再顯示*/
    HOME_ANNOUNCEMENT_KNOW_CLICK(4),/*首頁顯示並按我知道了*/

    NOTIFICATION_ANNOUNCEMENT_CONTENT_GOTO(5),  /*推播點擊連結或照片至內頁*/
    NOTIFICATION_ANNOUNCEMENT_CONTENT_PASS(6), /*推播點擊叉叉*/
    NOTIFICATION_ANNOUNCEMENT_CONTENT_MORE_CLICK(7),/*推播頁面內前往連結*/


    /**
     * No entry carries value 8, so ordinal and value differ here: this entry has ordinal 7 but
     * value 9.
     */
    NOTIFICATION_READ_ALL(9), /*首頁點重要公告全部已讀*/

}
