package dbx.weltavan.v9.login

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj

/**
 * Gson type token for ThirdPartyAppTokenInfoObj
 */
class LoginPresenterAutoLoginTypeToken : TypeToken<ThirdPartyAppTokenInfoObj>()
