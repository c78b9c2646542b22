package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 評價司機 API 回傳結果資料
 */
class EvaluateDriverResult : BaseResult()
