/*
 * Splits a link string into a prefix of letter codes and the http(s) URL that follows it, then
 * fills a WebUrlObj with customer values from preferences, one value per code letter. formatGetUrl
 * later appends the filled values to that URL as encoded query parameters. parserUrl has to run
 * first, because formatGetUrl only reads the object it builds.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.discover.DiscoverWebviewInteractor;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebUrlUtil {

    /**
     *
     * 檢查字串開頭為http or https
     */
    public static WebUrlObj parserUrl(Context context, final String urlTmp) {
        WebUrlObj webUrlObj = new WebUrlObj();
        if (!StringUtil.isStrNullOrEmpty(urlTmp)) {
            // A string that starts with "http" or contains no "http" is kept whole as the URL.
            // Then parserCode stays null and no customer field is set.
            if (urlTmp.startsWith("http") || !urlTmp.contains("http")) {
                webUrlObj.setUrl(urlTmp);
            } else {
                int httpIndex = urlTmp.indexOf("http");
                webUrlObj.setParserCode(urlTmp.substring(0, httpIndex));
                webUrlObj.setUrl(urlTmp.substring(httpIndex));

                // All four values are read even if the code asks for none of them. The name is the
                // decrypted name joined with the text returned by CustInfoUtil.calledSex for the
                // stored sex.
                String custAcct = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class);
                String custPin = PreferencesManager.get(context, PreferencesKey.TMP_PASS_WORD, String.class);
                String custName = PreferencesManager.getDecrypted(context, PreferencesKey.NAME, String.class) + CustInfoUtil.calledSex(context, PreferencesManager.get(context, PreferencesKey.SEX, String.class));
                Integer cid = PreferencesManager.get(context, PreferencesKey.CID, Integer.class);

                // Letters are tested with contains, so their order and any repeats don't matter,
                // and letters other than A, P, N and U are ignored.
                if (webUrlObj.getParserCode().contains("A")) {
                    webUrlObj.setCustAcct(custAcct);
                }

                // The temporary password goes only to a link on the app's own server (same scheme and host), never to another site.
                if (webUrlObj.getParserCode().contains("P") && new DiscoverWebviewInteractor().isDiscoverDomainUrl(context, webUrlObj.getUrl())) {
                    webUrlObj.setCustPin(custPin);
                }

                if (webUrlObj.getParserCode().contains("N")) {
                    webUrlObj.setCustName(custName);
                }

                if (webUrlObj.getParserCode().contains("U")) {
                    // If no CID is stored, String.valueOf turns the null Integer into the text
                    // "null", and that text is what gets set.
                    webUrlObj.setCustUniId(String.valueOf(cid));
                }
            }
        }
        return webUrlObj;
    }

    public static String formatGetUrl(WebUrlObj webUrlObj) {

        if (webUrlObj != null) {
            StringBuilder builder = new StringBuilder(webUrlObj.getUrl());
            boolean isQuest = true;

            if (!webUrlObj.getUrl().contains("?")) {
                builder.append("?");
                isQuest = false;
            }

            // andTag says whether the next parameter needs a leading "&". It starts true when the
            // URL already had a query, and false right after a freshly added "?".
            boolean andTag = isQuest;

            if (!StringUtil.isStrNullOrEmpty(webUrlObj.getCustAcct())) {
                if (andTag) {
                    builder.append("&");
                }
                // Every Java platform must support UTF-8, so this catch is not expected to run. If
                // it did, the key and "=" would already be appended with no value.
                try {
                    builder.append("CUSTACCT").append("=").append(URLEncoder.encode(webUrlObj.getCustAcct(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                andTag = true;
            }

            if (!StringUtil.isStrNullOrEmpty(webUrlObj.getCustPin())) {
                if (andTag) {
                    builder.append("&");
                }
                try {
                    builder.append("CUSTPIN").append("=").append(URLEncoder.encode(webUrlObj.getCustPin(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                andTag = true;
            }

            if (!StringUtil.isStrNullOrEmpty(webUrlObj.getCustName())) {
                if (andTag) {
                    builder.append("&");
                }
                try {
                    builder.append("CUSTNAME").append("=").append(URLEncoder.encode(webUrlObj.getCustName(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                andTag = true;
            }

            // andTag is not updated after this parameter because nothing is appended after it.
            if (!StringUtil.isStrNullOrEmpty(webUrlObj.getCustUniId())) {
                if (andTag) {
                    builder.append("&");
                }
                try {
                    builder.append("CUSTUNIID").append("=").append(URLEncoder.encode(webUrlObj.getCustUniId(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Every field stays null until parserUrl sets it, and formatGetUrl treats null and empty
     * values the same way.
     */
    public static class WebUrlObj implements Serializable {
        private String parserCode;
        private String url;
        private String custAcct;
        private String custPin;
        private String custName;
        private String custUniId;

        public String getParserCode() {
            return parserCode;
        }

        public void setParserCode(String parserCode) {
            this.parserCode = parserCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCustAcct() {
            return custAcct;
        }

        public void setCustAcct(String custAcct) {
            this.custAcct = custAcct;
        }

        public String getCustPin() {
            return custPin;
        }

        public void setCustPin(String custPin) {
            this.custPin = custPin;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustUniId() {
            return custUniId;
        }

        public void setCustUniId(String custUniId) {
            this.custUniId = custUniId;
        }
    }
}
