/*
 * Declares no fields of its own, so Gson fills only what BaseResult holds.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class NCPMEditResult : BaseResult()
