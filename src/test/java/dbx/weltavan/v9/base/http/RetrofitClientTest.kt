/*
 * Checks RetrofitClient's server setting and CertificateValidationErrorDetector. The
 * weltavan.server property drives every host constant, and the client sets the JSON content type
 * on its calls. The detector tells certificate refusals apart from other failures.
 */
package dbx.weltavan.v9.base.http

import dbx.weltavan.v9.base.http.constant.Constants

import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import java.io.IOException
import java.net.SocketTimeoutException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException

class RetrofitClientTest {

    @Test
    fun everyHostIsTheOneServerSettingAndDefaultsToThisMachine() {
        System.clearProperty("weltavan.server")
        assertEquals("http://127.0.0.1:18080/", Constants.Http.HTTP_DISGW_DOMAIN_SERVER)

        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{}"))
        System.setProperty("weltavan.server", server.url("/").toString())
        try {
            val retrofit = RetrofitClient.http()
            // The property was set after the first constant was read, and the other constant
            // already follows it, so the hosts are read on each access.
            assertEquals(Constants.Http.TICKET_SERVER_IP_ADDRESS, retrofit.baseUrl().toString())
            // A bare call through the client's own call factory, so the Content-Type checked below
            // comes from the client itself.
            retrofit.callFactory().newCall(Request.Builder().url(retrofit.baseUrl().resolve("Loading/GetDefault")!!).build())
                .execute().close()
            assertEquals("application/json; charset=utf-8", server.takeRequest().getHeader("Content-Type"))
        } finally {
            System.clearProperty("weltavan.server")
            server.shutdown()
        }
    }

    @Test
    fun aRefusedCertificateIsToldApartFromOtherFailures() {
        assertTrue(
            CertificateValidationErrorDetector.isCertificateValidationFailure(
                IOException(SSLHandshakeException("handshake").apply { initCause(CertificateException("expired")) })
            )
        )
        assertFalse(CertificateValidationErrorDetector.isCertificateValidationFailure(SocketTimeoutException()))
        assertFalse(CertificateValidationErrorDetector.isCertificateValidationFailure(null))
    }
}
