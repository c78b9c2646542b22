@file:JvmName("QRCodeFragmentKt")

package dbx.weltavan.v9.mine.promocode.qrcode

// const 是必須給定義常數，且通常加在 top-level property（頂層屬性）或 companion object 中，使執行期可被更有效調用
const val ARG_STYLE_OBJ = "style_obj"
/**
 * Argument keys read by QRCodeFragment.
 */
const val ARG_IS_SHOW_LINE = "is_show_line"
const val ARG_COLOR = "arg_color"

/**
 * FragmentResult
 */
const val RESULT_KEY = "result_key"
/**
 * Key of the scanned text inside the RESULT_KEY bundle.
 */
const val BARCODE_RESULT = "barcode_result"
