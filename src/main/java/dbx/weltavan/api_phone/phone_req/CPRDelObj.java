package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

/**
 * One credit-pay receipt to delete.
 */
public class CPRDelObj implements Serializable {
}
