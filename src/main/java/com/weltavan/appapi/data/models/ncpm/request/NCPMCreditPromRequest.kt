/*
 * Adds no fields, so its serialized body holds only what BaseRequest supplies.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.weltavan.appapi.data.models.base.request.BaseRequest

class NCPMCreditPromRequest : BaseRequest()
