/*
 * Holds one time span given as two strings, plus an amount. The times are not parsed, and nothing
 * checks their order.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import java.io.Serializable;

public class DDCostInfoItemObj implements Serializable
{
    private String StTime;
    private String EdTime;
    /**
     * Integer wrapper, so it is null when unset, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer StAmt;//每次實收金額

    public String getStTime() {
        return StTime;
    }

    public void setStTime(String stTime) {
        StTime = stTime;
    }

    public String getEdTime() {
        return EdTime;
    }

    public void setEdTime(String edTime) {
        EdTime = edTime;
    }

    public Integer getStAmt() {
        return StAmt;
    }

    public void setStAmt(Integer stAmt) {
        StAmt = stAmt;
    }
}
