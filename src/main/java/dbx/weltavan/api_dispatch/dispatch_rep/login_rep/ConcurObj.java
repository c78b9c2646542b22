/*
 * Holds two strings, ConcurId and ConcurToken, as a serializable bean with one plain getter and
 * setter for each and no other logic.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import java.io.Serializable;

public class ConcurObj implements Serializable {

    //併發用IBKL帳號
    private String ConcurId;
//      併發手機號碼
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
