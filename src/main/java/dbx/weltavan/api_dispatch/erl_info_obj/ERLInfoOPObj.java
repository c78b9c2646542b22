/*
 * Forms the leaf of the tree, one selectable option with a number, an int sort order, display text
 * and a chosen flag. ERLInfoCLObj holds lists of these. The chosen flag and the sort order are
 * primitives, so each has a default of false and 0.
 */
package dbx.weltavan.api_dispatch.erl_info_obj;

import java.io.Serializable;

/**
 * 內容選項資訊
 */
public class ERLInfoOPObj implements Serializable {

    private Integer No;     //編號
    /**
     * Stored as a primitive int but returned as Integer by getSO, so the getter boxes it, never
     * returns null and gives 0 when unset.
     */
    private int SO;   //排序
    private String Text;    //選項說明
    /**
     * The field is named isChoose with accessors isChoose and setChoose, so bean tools see a
     * property called choose. It defaults to false.
     */
    private boolean isChoose;   //是否選取

    public int getNo() {
        return No;
    }

    public void setNo(int no) {
        No = no;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public Integer getSO() {
        return SO;
    }

    public void setSO(int SO) {
        this.SO = SO;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
