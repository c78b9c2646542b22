/*
 * Codes announcement content kinds as integer values 1 to 3.
 */
package dbx.weltavan.v9.base.model.enums

enum class ContentType(val value: Int) {
    TEXT(1)/*文字內容*/,
    DEFAULT_IMAGE(2), /*預設圖片*/
    CUSTOM_IMAGE(3), /*上傳圖片*/;
}
