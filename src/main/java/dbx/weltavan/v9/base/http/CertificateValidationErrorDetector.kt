/*
 * Tells certificate failures apart from other network failures by walking a throwable's chain of
 * causes.
 */
package dbx.weltavan.v9.base.http

import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

object CertificateValidationErrorDetector {

    /**
     * True when the failure, or any cause under it, is the server's certificate being refused
     * (e.g. a wrong device clock or an intercepting network), which a plain retry cannot mend.
     */
    fun isCertificateValidationFailure(throwable: Throwable?): Boolean =
        generateSequence(throwable) { it.cause.takeIf { cause -> cause !== it } }.any {
            // The chain stops at a null cause or at one that is its own cause; e.g. an IOException
            // caused by an SSLHandshakeException gives true.
            it is SSLHandshakeException || it is SSLPeerUnverifiedException ||
                it is CertificateException || it is CertPathValidatorException
        }
}
