/*
 * The field is private with no setter, so only reflective parsing can fill it; subclasses read it
 * through getMsg.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

/**
 * The base of the phone API's newer responses: the server's message ("message"); each subclass
 * holds its own body.
 */
public class PhoneNewBaseRes implements Serializable {

    private String message;

    public String getMsg() {
        return message;
    }
}
