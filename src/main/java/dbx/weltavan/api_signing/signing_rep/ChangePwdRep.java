package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

public class ChangePwdRep extends SigningBaseRep implements Serializable {

    /**
     * As an int, a missing tn reads as 0, not as absent.
     */
    private int tn;//	Integer		還能試幾次請放入 tn (try number)，假如不回 tn 的話表示為系統錯誤 。

    public int getTn() {
        return tn;
    }

    public void setTn(int tn) {
        this.tn = tn;
    }
}
