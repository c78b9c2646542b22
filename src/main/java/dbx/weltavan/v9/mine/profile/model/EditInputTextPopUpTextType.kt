/*
 * Kinds of input popup, saved as an ordinal, so reordering them changes stored values.
 */
package dbx.weltavan.v9.mine.profile.model

enum class EditInputTextPopUpTextType {
    NONE,EMAIL
}
