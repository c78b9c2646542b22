/*
 * Copies both redirect fields from the other package's ErrorMessageObj into a new instance of this
 * package's class of the same name.
 */
@file:JvmName("ErrorMessageObjKt")

package dbx.weltavan.v9.base.model.api_object

/**
 * The fully qualified receiver type tells the two same-named classes apart.
 */
fun com.weltavan.appapi.data.models.credit.obj.ErrorMessageObj.to55688ErrorMessageObj(): ErrorMessageObj{
    return ErrorMessageObj(
        redirectName = this.redirectName,
        redirectUrl = this.redirectUrl
    )
}
