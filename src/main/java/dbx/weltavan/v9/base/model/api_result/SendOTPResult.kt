package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 簡訊驗證_發送驗證碼
 * */
class SendOTPResult : BaseResult()
