/*
 * Holds one flag, IsAllow, which starts true for every new instance and has no accessor.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class AllowShowPhoneObj implements Serializable {
    private boolean IsAllow = true;
}
