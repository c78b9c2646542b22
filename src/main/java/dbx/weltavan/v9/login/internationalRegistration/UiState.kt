/*
 * Screen state: the country sections to show and whether loading is ongoing.
 */
package dbx.weltavan.v9.login.internationalRegistration

data class UiState(
    val countrySection: List<CountrySection> = emptyList(),
    val isLoading: Boolean = false,
)
