/*
 * Gson-mapped record of five strings, each bound by @SerializedName to a JSON key with the same
 * spelling and marked @Expose. Setters return this so a Friend can be built in one chained
 * expression. equals lets a Friend be matched against a Contact by phone.
 */
package dbx.weltavan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Friend {
    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Version")
    @Expose
    private String Version;

    @SerializedName("Path")
    @Expose
    private String Path;

    @SerializedName("Account")
    @Expose
    private String Account;

    @SerializedName("JobID")
    @Expose
    private String JobID;

    public String getName() {
        return Name;
    }

    public Friend setName(String name) {
        Name = name;
        return this;
    }

    public String getVersion() {
        return Version;
    }

    public Friend setVersion(String version) {
        Version = version;
        return this;
    }

    public String getPath() {
        return Path;
    }

    public Friend setPath(String path) {
        Path = path;
        return this;
    }

    public String getAccount() {
        return Account;
    }

    public Friend setAccount(String account) {
        Account = account;
        return this;
    }

    public String getJobID() {
        return JobID;
    }

    public Friend setJobID(String JobID) {
        this.JobID = JobID;
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // Against a Contact, the result is whether the contact's getPhone() result contains this
        // friend's account, which throws if getPhone() returns null. Against anything else,
        // including another Friend, only the same instance is equal.
        if (object instanceof Contact)
            return ((Contact) object).getPhone().contains(getAccount());
        return super.equals(object);
    }
}
