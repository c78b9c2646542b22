/*
 * Adds one reply text string to the fields inherited from BaseRep; it stays null until setRespText
 * runs.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class SuggestRep extends BaseRep implements Serializable {

    private String RespText;

    public String getRespText() {
        return RespText;
    }

    public void setRespText(String respText) {
        RespText = respText;
    }

}
