/*
 * Sex choices, each tied to a string resource for its label.
 */
package dbx.weltavan.v9.login.register

import androidx.annotation.StringRes
import dbx.weltavan.R

enum class Sex(
    @StringRes val stringRes: Int)
{
    M(R.string.male),
    F(R.string.female),
    O(R.string.register_text_other_sex)
}
