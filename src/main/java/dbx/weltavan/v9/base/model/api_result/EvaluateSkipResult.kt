package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 略過司機評斷 API 回傳結果資料
 */
class EvaluateSkipResult : BaseResult()
