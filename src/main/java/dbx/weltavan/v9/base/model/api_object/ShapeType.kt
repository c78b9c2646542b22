/*
 * Two shapes, each paired with the fixed integer held in value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class ShapeType(val value: Int){
    RECTANGLE(1),
    CIRCLE(2)
}
