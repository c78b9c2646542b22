/*
 * Static string helpers used across the app. They cover null-or-empty checks (which the other
 * helpers here build on), small text rewrites such as single-character replacement, comma to
 * point, blanking markup characters and truncation with an ellipsis, and mapping payment types to
 * numeric codes or localized labels. They also build a URL-encoded query string from a map. No
 * state is kept; each method works only on its arguments, plus Context resources for the label
 * lookup.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.R;
import dbx.weltavan.models.Remark;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public class StringUtil {

    /**
     * Replaces the single character at index with value, which may be longer or empty: "abc", 1,
     * "XY" gives "aXYc". When index equals the length, StringBuilder.replace clamps the end, so
     * value is appended; any index past the length returns str unchanged.
     */
    public static String replaceStringIndex(String str, int index, String value) {
        StringBuilder stringBuilder = new StringBuilder(str);
        if (index <= str.length())	stringBuilder.replace(index, index + 1, value);
        return stringBuilder.toString();
    }

    /**
     * True only for null or "", so a string of spaces counts as non-empty.
     */
    public static final boolean isStrNullOrEmpty(final String str) {
        return (str == null || "".equals(str)) ? true : false;
    }

    /**
     * Returns true as soon as any argument is null or ""; with no arguments the loop never runs
     * and the result is false.
     */
    public static final boolean isStrNullOrEmpty(final String... str) {
        for (final String s : str) {
            if (s == null || "".equals(s)) {
                return true;
            }
        }
        return false;
    }

    public static String replaceCommaToPoint(String str) {
        // Both null and "" give null here, not "", so callers get null for either.
        if (isStrNullOrEmpty(str)) {
            return null;
        }
        return new String(str.replace(",", "."));
    }

    public static String swtichPMID(Remark remark) {
        String PMID = null;
        // CASH maps to "1", CREDIT_CARD to "2", EASY_CARD to "3" and TAXI_TICKET to "4"; any other
        // pay type leaves PMID null.
        switch (remark.getPayType()) {

            case CASH:
                PMID = "1";
                break;
            case CREDIT_CARD:
                PMID = "2";
                break;
            case EASY_CARD:
                PMID = "3";
                break;
            case TAXI_TICKET:
                PMID = "4";
                break;
            default:
                break;
        }
        return PMID;
    }

    public static String replaceSPEword(String str) {
        // Null or empty input returns "" rather than null.
        if (isStrNullOrEmpty(str)) {
            return "";
        } else {
            // Each of < > & ' and " becomes one space, so the length is kept: "a<b>" gives "a b ".
            return str.replace("<", " ").replace(">", " ").replace("&", " ").replace("'", " ").replace("\"", " ");
        }
    }

    public static String getPMID(Context context, final int remarkPayForm) {

        // Takes integer pay-form codes, not the string codes from swtichPMID: 0 is cash, 1 credit,
        // 2 car ticket and 3 easy card, while -1 and every unknown value share the no-pay-type
        // label.
        switch (remarkPayForm) {
            case -1:
                return context.getString(R.string.pay_type_no);
            case 0:
                return context.getString(R.string.common_title_cash);
            case 1:
                return context.getString(R.string.pay_type_credit);
            case 2:
                return context.getString(R.string.pay_type_car_ticket);
            case 3:
                return context.getString(R.string.pay_type_easy_card);
            default:
                return context.getString(R.string.pay_type_no);
        }
    }

    public static String ellipsize(String text, int max) {
        // Only text strictly longer than max is cut, and "..." goes after the cut, so the result
        // is max + 3 characters: "abcdef" with max 3 gives "abc...". Null passes through.
        if (text != null && text.length() > max) {
            return text.substring(0, max).concat("...");
        }
        return text;
    }

    public static boolean isEqual(String source, String target) {
        // Two nulls count as not equal, unlike Objects.equals.
        if (source != null && target != null)
            return source.equals(target);
        return false;
    }


    /***
     * 判斷value不為null or ""，回傳value，若是null or ""就回傳預設值orElseValue
     */
    public static final String firstNonNullOrEmpty(final String value, final String orElseValue) {
        return isStrNullOrEmpty(value) ? orElseValue : value;
    }

    public static void pushGAmessage(String Category, String Action, String Label){

    }

    public static void pushGAmessage(String Category, String Action, String Label,long Value){
        
    }

    public static void pushGAEventName(String name) {
        
    }

    public static void pushGAScreen(String name) {
        
    }


    /**
     * Builds key=value pairs joined by "&". Only values are URL-encoded as UTF-8 and keys go in
     * raw, so {q="a b"} gives "q=a+b". Pair order follows HashMap iteration and is not fixed.
     */
    public static final String getParamsString(HashMap<String, String> params) {
        StringBuilder result = new StringBuilder();
        Iterator<String> iterator = params.keySet().iterator();
        int i = 0;

        // i counts the keys already visited, so "&" is written before every key except the first.
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                if (i != 0) {
                    result.append("&");
                }
                if (!params.isEmpty() && params.containsKey(key) && params.get(key) != null) {
                    result.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }
        return result.toString();
    }
}
