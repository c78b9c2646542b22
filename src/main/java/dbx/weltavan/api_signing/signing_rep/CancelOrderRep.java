package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

public class CancelOrderRep extends SigningBaseRep implements Serializable {

    /**
     di	String		交易代碼
     tf	Int		折抵金額(partialCancel_4被取消的部分訂單折抵的金額)
     ttl	String		訂單總金額。 (partialCancel_4被取消的部分訂單折抵的金額)
     */

    private String di;//	String		交易代碼
    /**
     * tf is a primitive int, so a response without it reads as 0. That cannot be told apart from a
     * real 0.
     */
    private int tf;//	Int		折抵金額(partialCancel_4被取消的部分訂單折抵的金額)
    /**
     * ttl is a String here, not a number.
     */
    private String ttl;//	String		訂單總金額。 (partialCancel_4被取消的部分訂單折抵的金額)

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
