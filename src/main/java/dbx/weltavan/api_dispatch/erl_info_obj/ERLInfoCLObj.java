/*
 * Sits in the middle of a three-level tree. ERLInfoObj holds ERLInfoItemObj rows, each row holds
 * these content entries, and each entry holds its ERLInfoOPObj options.
 */
package dbx.weltavan.api_dispatch.erl_info_obj;

import java.io.Serializable;
import java.util.List;

/**
 * 內容選項
 */
public class ERLInfoCLObj implements Serializable {

    private String CLNA;    //顯示內容
    /**
     * For Java serialization to succeed, the list object must be Serializable as well as its
     * elements; ERLInfoOPObj implements Serializable.
     */
    private List<ERLInfoOPObj> CLOP;    //內容選項資訊

    public String getCLNA() {
        return CLNA;
    }

    public void setCLNA(String CLNA) {
        this.CLNA = CLNA;
    }

    public List<ERLInfoOPObj> getCLOP() {
        return CLOP;
    }

    public void setCLOP(List<ERLInfoOPObj> CLOP) {
        this.CLOP = CLOP;
    }
}
