/*
 * Carries two lists, IVENO strings and GroupId integers, both starting as empty ArrayLists. The
 * getters therefore return non-null lists until a setter stores null, and the setters keep the
 * given list reference itself.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecIVEObj implements Serializable {
    private List<String> IVENO = new ArrayList<String>();

    private List<Integer> GroupId = new ArrayList<Integer>();

    /**
     * @return The IVENO
     */
    public List<String> getIVENO() {
        return IVENO;
    }

    /**
     * @param IVENO The IVENO
     */
    public void setIVENO(List<String> IVENO) {
        this.IVENO = IVENO;
    }

    /**
     * @return The GroupId
     */
    public List<Integer> getGroupId() {
        return GroupId;
    }

    /**
     * @param GroupId The GroupId
     */
    public void setGroupId(List<Integer> GroupId) {
        this.GroupId = GroupId;
    }
}
