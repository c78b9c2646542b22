package com.weltavan.appapi.data.models.sinopac.result

import com.weltavan.appapi.data.models.base.result.BaseResult

/**永豐送 OTP Result*/
class SendOTPResult : BaseResult() {

}
