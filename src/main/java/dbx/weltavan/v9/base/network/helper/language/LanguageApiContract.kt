/*
 * Declares three language fetches, each giving a LanguageResult or signalling failure through an
 * argument-free onError, plus dispose() to release them.
 */
package dbx.weltavan.v9.base.network.helper.language

import dbx.weltavan.v9.base.model.api_result.LanguageResult

interface LanguageApiContract {
    fun getLanguageZhTwInfoApi(onSuccess: (result: LanguageResult) -> Unit, onError: () -> Unit)
    fun getLanguageZhCnInfoApi(onSuccess: (result: LanguageResult) -> Unit, onError: () -> Unit)
    fun getLanguageEnUsInfoApi(onSuccess: (result: LanguageResult) -> Unit, onError: () -> Unit)
    fun dispose()
}
