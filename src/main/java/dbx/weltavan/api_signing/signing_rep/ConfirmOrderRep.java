package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

public class ConfirmOrderRep extends SigningBaseRep implements Serializable {

    /**
     * di	String		交易代碼
     tf	Int		折抵金額
     ttl	String		訂單總金額。
     */

    private String di;//	String		交易代碼
    /**
     * tf is an int here but a String in CreateOrderRep. A missing value reads as 0.
     */
    private int tf;//	Int		折抵金額
    /**
     * ttl is kept as a String, as in CancelOrderRep.
     */
    private String ttl;//	String		訂單總金額。

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public int getTf() {
        return tf;
    }

    public void setTf(int tf) {
        this.tf = tf;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }
}
