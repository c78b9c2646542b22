/*
 * Plugs into Retrofit's converter chain and returns a String response body as text, closing the
 * body once read; for any other type it answers null, so Retrofit asks the next factory.
 */
package dbx.weltavan.v9.marketing.affiliate

import java.lang.reflect.Type

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands a postback's response body over as plain text: the postback endpoints answer with text,
 * not JSON. Only String results are converted; other types are left to the next factory.
 */
class ToStringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.use(ResponseBody::string) } else null
}
