/*
 * Declares two callbacks, each given an AestheticDialog.Builder, one for button clicks and one for
 * close clicks.
 */
package dbx.weltavan.v9.base.wrapper.dialog

interface OnDialogClickListener {

    fun onButtonClick(dialog: AestheticDialog.Builder)
    
    fun onCloseClick(dialog: AestheticDialog.Builder)

}
