/*
 * Loads the country list once at construction and splits it into sections: a common-used group,
 * then one section per first letter. It publishes the sections through a UiState flow together
 * with a loading flag. The unfiltered sections are kept aside, so each search filters them by dial
 * code, Latin name or Chinese name, and an empty query restores them.
 */
package dbx.weltavan.v9.login.internationalRegistration

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract
import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InternationalRegistrationViewModel(
    private val loadingApiHelper: LoadingApiContract,
) : ViewModel() {
    enum class SearchField {
        CODE,
        NAME,
        CHINESE_NAME,
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Holds the sections from the last successful load. Searches always filter this list, never
     * the list currently shown.
     */
    private var _originalCountrySection: List<CountrySection> = emptyList()
    private var commonUsedCountryTitle: String = ""

    init {
        getCountryCode()
    }

    private fun getCountryCode() {
        _uiState.update {
            it.copy(isLoading = true)
        }
        // On success the new sections replace both the kept list and the shown list. On failure
        // only the loading flag is cleared, so the previous sections stay.
        loadingApiHelper.getCountryCode({ it ->
            val parseList = getCountryCodeDefaultList(it.data.toMutableList())
            _originalCountrySection = parseList
            _uiState.update {
                it.copy(countrySection = parseList, isLoading = false)
            }
        }, {
            _uiState.update {
                it.copy(isLoading = false)
            }
        })
    }

    private fun searchCountry(key: String): List<CountrySection> {
        val searchField = when {
            // matches needs the whole key to fit. So "+886" is a code, letters alone are a name,
            // and Chinese characters alone are a Chinese name. Any mix yields no sections.
            key.matches(Regex("^\\+?\\d+$")) -> SearchField.CODE
            key.matches(Regex("^[a-zA-Z]+$")) -> SearchField.NAME
            key.matches(Regex("[\\u4e00-\\u9fa5]+")) -> SearchField.CHINESE_NAME
            else -> return emptyList()
        }
        return getFilteredList(key, searchField)
    }

    private fun getFilteredList(
        key: String,
        searchBy: SearchField,
    ): List<CountrySection> {
        // Shared across sections, so a country already kept in an earlier section, such as the
        // common-used one, is dropped later. add returns false for repeats.
        val seenInCurrentSearch = mutableSetOf<CountryObj>()

        return _originalCountrySection.map { section ->
            val filteredCountries = section.countries.filter { country ->
                when (searchBy) {
                    SearchField.CODE -> country.code.startsWith(key)
                    SearchField.NAME -> country.name.contains(key, ignoreCase = true)
                    SearchField.CHINESE_NAME -> country.chineseName.startsWith(key)
                }
            }.filter { country ->
                seenInCurrentSearch.add(country)
            }

            // Filtered sections get a blank title, so results show without headings.
            CountrySection(
                title = "",
                countries = filteredCountries,
            )
        }.filter { it.countries.isNotEmpty() }
    }

    fun onCountrySearch(query: String) {
        updateList(if (query.isEmpty()) _originalCountrySection else searchCountry(query))
    }

    private fun updateList(list: List<CountrySection>) {
        _uiState.update {
            it.copy(countrySection = list)
        }
    }

    fun setTitle(title: String) {
        // Read only while loaded data is turned into sections, so a later call doesn't relabel the
        // current list.
        commonUsedCountryTitle = title
    }

    private fun getCountryCodeDefaultList(countrys: MutableList<CountryObj>): List<CountrySection> {
        val tempFullList = mutableListOf<CountrySection>()

        val commenCountryList =
            countrys
                .filter {
                    // Priorities 1 to 15 mark common-used countries, shown in priority order.
                    // These countries also appear again under their letter.
                    it.priority in 1..15
                }.sortedBy { it.priority }
        if (commenCountryList.isNotEmpty()) {
            tempFullList.add(
                CountrySection(
                    title = commonUsedCountryTitle,
                    countries = commenCountryList,
                ),
            )
        }

        // TreeMap keeps keys in Char order, so uppercase letters come before lowercase. Names must
        // be non-empty, because first() throws on an empty string.
        val map = TreeMap<Char, MutableList<CountryObj>>()
        countrys.forEach { it ->
            val firstChar = it.name.first()
            map.getOrPut(firstChar) { mutableListOf() }.add(it)
        }

        map.forEach { map ->
            CountrySection(
                map.key.toString(),
                map.value.sortedBy { it.name },
            ).apply { tempFullList.add(this) }
        }
        return tempFullList
    }
}
