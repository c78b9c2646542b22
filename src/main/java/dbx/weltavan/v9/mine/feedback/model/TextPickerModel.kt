/*
 * Serializable holder for a picker's titles, default position and type.
 */
package dbx.weltavan.v9.mine.feedback.model

import java.io.Serializable

class TextPickerModel(
    var titleName: Array<String>? = null,
    var defaultPosition: Int? = null,
    var type: String? = null

) : Serializable
