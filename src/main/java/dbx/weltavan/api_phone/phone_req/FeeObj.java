package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

/**
 * A fee setting of the app settings reply.
 */
public class FeeObj implements Serializable {
}
