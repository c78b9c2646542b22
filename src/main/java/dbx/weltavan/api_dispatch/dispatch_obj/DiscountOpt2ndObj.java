/*
 * Wraps one boxed discount type code, null when unset, otherwise one of the codes listed in the
 * field note.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class DiscountOpt2ndObj implements Serializable{
    private Integer Type;  //2nd折扣類型(1-APP分期付信用卡後4碼; 2-中信銀C卡)

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
