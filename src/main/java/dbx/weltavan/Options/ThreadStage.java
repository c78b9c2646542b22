/*
 * Each step carries an int through getCode for use as Message.what; the codes run from 1 to 8,
 * each one its ordinal plus one.
 */
package dbx.weltavan.Options;

/**
 * The steps of the old generation's start (Intro) and main page, handed as Message.obj with their
 * code as Message.what.
 */
public enum ThreadStage {
    CheckNetwork(1), GetGCMToken(2), GetApi(3), SendAppSetting(4), CheckUpDate(5), Done(6), Login(7), DeviceInfo(8);

    private final int code;

    ThreadStage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
