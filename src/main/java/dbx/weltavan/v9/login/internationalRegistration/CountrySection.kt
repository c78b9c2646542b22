/*
 * Groups countries under one heading, either a first letter or the common-used group title.
 */
package dbx.weltavan.v9.login.internationalRegistration

import dbx.weltavan.v9.base.model.api_object.CountryObj

data class CountrySection(
    val title: String,
    val countries: List<CountryObj>,
)
