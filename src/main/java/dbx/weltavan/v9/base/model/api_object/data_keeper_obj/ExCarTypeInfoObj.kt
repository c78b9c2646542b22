/*
 * Mutable pairing of a nullable integer type code with a nullable string.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

class ExCarTypeInfoObj {
    var CarType: Int? = null

    var ValInfo: String? = null
}
