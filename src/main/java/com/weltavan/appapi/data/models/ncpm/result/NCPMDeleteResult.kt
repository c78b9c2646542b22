/*
 * Declares no fields, so parsing fills only what BaseResult declares.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.weltavan.appapi.data.models.base.result.BaseResult

class NCPMDeleteResult : BaseResult()
