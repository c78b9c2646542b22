/*
 * Read-only triple filled from a reply; with no setters, its type, key and value stay as received,
 * or null.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * One of the system's fixed parameters (DataKeeper TikSysVal): its type, key and value.
 */
public class TikSysValObj implements Serializable {
    private String Type;
    private String Key;
    private String Val;

    public String getType() { return Type; }
    public String getKey() { return Key; }
    public String getVal() { return Val; }
}
