/*
 * Both fields are read-only and null when the reply omits them; nothing here compares ExpiredUTCT
 * with the clock.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import java.io.Serializable;

/**
 * The temporary password that a login reply may carry, and when it expires (UTC ticks).
 */
public class TmpPinObj implements Serializable {

    private Long ExpiredUTCT;
    private String TmpPin;

    public Long getExpiredUTCT() {
        return ExpiredUTCT;
    }

    public String getTmpPin() {
        return TmpPin;
    }
}
