package com.weltavan.appapi.data.models.sinopac.result

import com.weltavan.appapi.data.models.base.result.BaseResult

/**永豐憑證 Result*/
class CAIDTransferResult : BaseResult() {

}
