/*
 * Response holding an ArrayList of AgentCarModelsObj beside the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.AgentCarModelsObj;

import java.io.Serializable;
import java.util.ArrayList;

public class DispatchAgentCarModelsRep extends BaseRep implements Serializable {

    private ArrayList<AgentCarModelsObj> Data=new ArrayList<>();

    /**
     * The accessors are named getDate and setDate, but they read and write the Data field, which
     * starts as an empty list.
     */
    public ArrayList<AgentCarModelsObj> getDate() {
        return Data;
    }

    public void setDate(ArrayList<AgentCarModelsObj> date) {
        Data = date;
    }


}
