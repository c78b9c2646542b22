package com.weltavan.appapi.data.models.sinopac.result

import com.weltavan.appapi.data.models.base.result.BaseResult

/**永豐驗證 OTP Result*/
class VerifyOTPResult : BaseResult() {

}
