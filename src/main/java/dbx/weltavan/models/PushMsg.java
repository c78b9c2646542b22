/*
 * Represents one push message read through Gson, whose @SerializedName keys map the JSON fields
 * srv, msg, from, time, title, read and image onto the public fields. Equality depends on srv
 * alone, and toString prints every field.
 */
package dbx.weltavan.models;

import com.google.gson.annotations.SerializedName;

import dbx.weltavan.util.StringUtil;

import java.io.Serializable;

public class PushMsg implements Serializable {
    @SerializedName("srv")
    public String srv;
    @SerializedName("msg")
    public String msg;
    @SerializedName("from")
    public String from;
    @SerializedName("time")
    public String time;
    /**
     * title and image have no accessors, so code reaches them through the public fields.
     */
    @SerializedName("title")
    public String title;
    /**
     * A primitive boolean, so a message whose JSON lacks read arrives with false.
     */
    @SerializedName("read")
    public boolean read;
    @SerializedName("image")
    public String image;

    public String getSrv() {
        return srv;
    }

    public void setSrv(String srv) {
        this.srv = srv;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public boolean equals(Object obj) {
        // Two messages are equal only when StringUtil.isStrNullOrEmpty returns false for both srv
        // values and the two strings match; all other fields, read included, are ignored.
        if (obj instanceof PushMsg) {
            PushMsg tmpRecord = (PushMsg) obj;
            if (tmpRecord == null || StringUtil.isStrNullOrEmpty(tmpRecord.getSrv(), srv)) {
                return false;
            }

            return tmpRecord.getSrv().equals(srv);
        }

        return false;
    }

    @Override
    public String toString() {
        return "PushMsg{" +
                "srv='" + srv + '\'' +
                ", msg='" + msg + '\'' +
                ", from='" + from + '\'' +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", read=" + read +
                ", image='" + image + '\'' +
                '}';
    }
}
