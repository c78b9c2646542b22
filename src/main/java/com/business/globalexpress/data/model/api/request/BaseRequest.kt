package com.business.globalexpress.data.model.api.request

import java.io.Serializable

/**
 * Base request.
 */
open class BaseRequest : Serializable
