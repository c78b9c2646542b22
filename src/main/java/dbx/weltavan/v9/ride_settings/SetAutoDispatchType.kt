/*
 * Gson type token describing AutoDispatchObj for JSON parsing.
 */
package dbx.weltavan.v9.ride_settings

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj

class SetAutoDispatchType : TypeToken<AutoDispatchObj>()
