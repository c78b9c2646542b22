/*
 * Validates phone numbers with libphonenumber: the number is parsed against the given region code,
 * and only a successful parse is checked with isValidNumber.
 */
package dbx.weltavan.util;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class PhoneUtil {

    /**
     * 驗證電話號碼
     */
    public static boolean checkPhoneNumber(PhoneNumberUtil phoneUtil, String number, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = getStructedNumber(phoneUtil, number, countryCode);
        if (phoneNumber != null) {
            return phoneUtil.isValidNumber(phoneNumber);
        }
        return false;
    }

    private static Phonenumber.PhoneNumber getStructedNumber(PhoneNumberUtil phoneUtil, String phoneNumber, String countryCode) {
        try {
            // A NumberParseException becomes null, which checkPhoneNumber reports as invalid.
            return phoneUtil.parse(phoneNumber, countryCode);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
