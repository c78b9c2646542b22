/*
 * Declares no fields of its own, so a parsed response fills only inherited BaseResult members.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.weltavan.appapi.data.models.base.result.BaseResult

class NCPMEditResult : BaseResult()
