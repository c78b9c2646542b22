/*
 * One selectable reason: a boxed numeric code and its text, both null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class EvaluateReasonObj implements Serializable {
    private Integer Id;     //原因代碼
    private String Text;    //原因描述

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
