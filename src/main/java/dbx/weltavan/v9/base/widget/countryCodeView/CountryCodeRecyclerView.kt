/*
 * A custom layout that inflates the country card into itself and gives its list to
 * BaseRecyclerViewLayout, typed for a CountryCodeAdapter.
 */
package dbx.weltavan.v9.base.widget.countryCodeView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import dbx.weltavan.databinding.PartialCountryCardBinding
import dbx.weltavan.v9.base.BaseRecyclerViewLayout

class CountryCodeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecyclerViewLayout<CountryCodeAdapter>(context, attrs, defStyleAttr) {
    private var binding: PartialCountryCardBinding =
        PartialCountryCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding is
     * already inflated when countryCodeView is read here.
     */
    init {
        recyclerView = binding.countryCodeView
    }
}
