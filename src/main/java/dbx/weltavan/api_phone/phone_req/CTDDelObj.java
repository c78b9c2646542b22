package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

/**
 * One call-taxi record to delete.
 */
public class CTDDelObj implements Serializable {
}
