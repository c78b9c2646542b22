/*
 * Serializable BaseRep response listing SuggestMsgTypeObj entries.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.SuggestMsgTypeObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgTypeListRep extends BaseRep implements Serializable {

    /**
     * Starts empty, so a response never given data iterates as zero entries; setData can still
     * replace it with null.
     */
    private List<SuggestMsgTypeObj> Data = new ArrayList<SuggestMsgTypeObj>();

    public List<SuggestMsgTypeObj> getData() {
        return Data;
    }

    public void setData(List<SuggestMsgTypeObj> data) {
        Data = data;
    }
}
