/*
 * Groups a list of DDCostInfoItemObj entries, a list of DDCostInfoBlockObj tables and an HTML
 * string into one serializable object. Its element types are Serializable too, so the whole tree
 * can go through Java serialization.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DDCostInfoObj implements Serializable
{
    /**
     * Both lists start empty. Their getters hand back the held list itself, so callers that add to
     * it change this object.
     */
    private List<DDCostInfoItemObj> Items = new ArrayList<>();
    private List<DDCostInfoBlockObj> Blocks = new ArrayList<>();
    private String DvrAgentHtml;

    public List<DDCostInfoItemObj> getItems() {
        return Items;
    }

    public void setItems(List<DDCostInfoItemObj> items) {
        Items = items;
    }

    public List<DDCostInfoBlockObj> getBlocks() {
        return Blocks;
    }

    public void setBlocks(List<DDCostInfoBlockObj> blocks) {
        Blocks = blocks;
    }

    public String getDvrAgentHtml() {
        return DvrAgentHtml;
    }

    public void setDvrAgentHtml(String dvrAgentHtml) {
        DvrAgentHtml = dvrAgentHtml;
    }
}
