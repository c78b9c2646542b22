/*
 * A single key/value pair of strings, used, for one, as an entry in the Detail list of
 * DqJobIdContentObj.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class DicDataObj implements Serializable {
    private String Key;       //Key
    private String Value;	            //Value

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
