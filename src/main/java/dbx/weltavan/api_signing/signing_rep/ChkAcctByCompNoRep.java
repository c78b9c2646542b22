/*
 * Adds a nullable Integer factor to the SigningBaseRep fields, so an absent factor reads as null,
 * which differs from 0.
 */
package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

/**
 * factor 為 0 代表沒有簽認，此時 cs 會回空值。
 * */
public class ChkAcctByCompNoRep extends SigningBaseRep implements Serializable {

    private Integer factor;

    public Integer getFactor() {
        return factor;
    }

    public void setFactor(Integer factor) {
        this.factor = factor;
    }
}
