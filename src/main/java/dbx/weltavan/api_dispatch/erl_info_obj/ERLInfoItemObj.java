/*
 * Represents one row of the tree: an int R flag and a list of ERLInfoCLObj content entries, each
 * carrying its own options.
 */
package dbx.weltavan.api_dispatch.erl_info_obj;

import java.io.Serializable;
import java.util.List;

/**
 * 換行設定
 */

public class ERLInfoItemObj implements Serializable {

    /**
     * A primitive int, so it is 0 rather than null when unset. Which values mean a line break is
     * not defined here.
     */
    private int R;  //是否換行
    private List<ERLInfoCLObj> CL;  //內容選項

    public int getR() {
        return R;
    }

    public void setR(int r) {
        R = r;
    }

    public List<ERLInfoCLObj> getCL() {
        return CL;
    }

    public void setCL(List<ERLInfoCLObj> CL) {
        this.CL = CL;
    }
}
