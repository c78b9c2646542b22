/*
 * Serializable holder pairing a ConcurId with a ConcurToken; both accessor pairs only store and
 * return the strings given.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;

public class ConcurObj implements Serializable {

    private String ConcurId;
    private String ConcurToken;

    public String getConcurId() {
        return ConcurId;
    }

    public void setConcurId(String concurId) {
        ConcurId = concurId;
    }

    public String getConcurToken() {
        return ConcurToken;
    }

    public void setConcurToken(String concurToken) {
        ConcurToken = concurToken;
    }
}
