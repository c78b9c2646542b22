/*
 * Checks the hashing and account rules of request signing: SHAUtil's Base64 SHA-1, SigningUtil's
 * lower-case hex MD5, and which account SigningUtil signs with as the stored preferences change.
 */
package dbx.weltavan.util

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import dbx.weltavan.api_signing.SigningObj.SigningObj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The request signatures that v9's login and signing calls rest on. */
@RunWith(RobolectricTestRunner::class)
class SignatureUtilTest {

    @Test
    fun sha1HashIsTheBase64OfTheSha1Digest() {
        // SHA-1("abc") = a9993e36 4706816a ba3e2571 7850c26c 9cd0d89d (FIPS 180 test vector)
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", SHAUtil.sha1Hash("abc"))
    }

    @Test
    fun md5IsLowerCaseHexWithLeadingZeros_andNullCountsAsEmpty() {
        // RFC 1321 test vectors
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SigningUtil.MD5("abc"))
        // null hashes as the empty string would.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SigningUtil.MD5(null))
    }

    @Test
    fun theSigningAccountIsTheEmployeeIdUnlessThePhoneAccountSigns() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Nothing is stored yet, so phone-account signing is off.
        assertFalse(SigningUtil.isTaiwanSigning(context))
        PreferencesManager.put(context, PreferencesKey.SIGNING_EMPLOYEE_ID, "E0042")
        // With only an employee id stored, that id is the account.
        assertEquals("E0042", SigningUtil.getAccount(context))

        // Once a SigningObj whose signingAccount is true is stored, signing switches to the phone
        // account.
        PreferencesManager.put(context, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj().apply { signingAccount = true })
        assertTrue(SigningUtil.isTaiwanSigning(context))
    }
}
