/*
 * Lists the third-party apps, each with a fixed integer value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class ThirdPartyAppType(val value: Int){

    APPLE(1),
    GOOGLE(2)
}
