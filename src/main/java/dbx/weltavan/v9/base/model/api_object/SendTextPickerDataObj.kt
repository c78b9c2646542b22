package dbx.weltavan.v9.base.model.api_object

import java.io.Serializable

/**
 * 各類型頁面的內容
 */
class SendTextPickerDataObj(var titleName: Array<String>? = null, var defaultPosition: Int? = null, var typeName : String? =null, var typePosition:String?= null) :
    Serializable
