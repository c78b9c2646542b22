/*
 * Adds to BaseRep a primitive boolean Valid flag, which reads false until setValid(true) is
 * called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class TikReferCheckRep extends BaseRep implements Serializable {

    private boolean Valid;

    public boolean getValid() {
        return Valid;
    }

    public void setValid(boolean valid) {
        Valid = valid;
    }

}
