package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

/**
 * The base of the phone API's newer responses; each subclass holds its own body.
 */
public class PhoneNewBaseRes implements Serializable {
}
