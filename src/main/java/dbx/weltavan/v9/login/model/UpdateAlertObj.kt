/*
 * Holds nullable title, description and image strings for an update alert and implements Java
 * Serializable.
 */
package dbx.weltavan.v9.login.model

import java.io.Serializable

data class UpdateAlertObj(val title: String? = null,
                          val description: String? = null,
                          val image: String? = null) : Serializable
