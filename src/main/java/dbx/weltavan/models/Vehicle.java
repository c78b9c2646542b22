/*
 * Carries seven string fields describing a vehicle between Android components by writing them to a
 * Parcel and reading them back. The parcel constructor and writeToParcel must handle the fields in
 * the same order, and CREATOR is the entry point the framework uses to rebuild instances. CarNo
 * starts with a fixed default string; the other fields start null.
 */
package dbx.weltavan.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Vehicle implements Parcelable {
    public static final String TAG = Vehicle.class.getName();

    private String Effect;
    private String CarNo = "0000-00";
    private String ETA;
    private String Union;
    private String UnionPilot;
    private String CancelYN;
    private String IsUnion;

    public Vehicle() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on one
     * side only would shift every later value into the wrong field.
     */
    protected Vehicle(Parcel in) {
        Effect = in.readString();
        // Overwrites the CarNo default with whatever was parcelled, which can be null if the
        // sender set it to null.
        CarNo = in.readString();
        ETA = in.readString();
        Union = in.readString();
        UnionPilot = in.readString();
        CancelYN = in.readString();
        IsUnion = in.readString();
    }

    /**
     * The flags argument is ignored; each field is written as a nullable string, so null values
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Effect);
        parcel.writeString(CarNo);
        parcel.writeString(ETA);
        parcel.writeString(Union);
        parcel.writeString(UnionPilot);
        parcel.writeString(CancelYN);
        parcel.writeString(IsUnion);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to unparcel Vehicle objects; newArray lets
     * typed arrays be rebuilt as well.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String effect) {
        Effect = effect;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public String getETA() {
        return ETA;
    }

    public void setETA(String ETA) {
        this.ETA = ETA;
    }

    public String getUnion() {
        return Union;
    }

    public void setUnion(String union) {
        Union = union;
    }

    public String getUnionPilot() {
        return UnionPilot;
    }

    public void setUnionPilot(String unionPilot) {
        UnionPilot = unionPilot;
    }

    public String getCancelYN() {
        return CancelYN;
    }

    public void setCancelYN(String cancelYN) {
        CancelYN = cancelYN;
    }

    public String getIsUnion() {
        return IsUnion;
    }

    public void setIsUnion(String isUnion) {
        IsUnion = isUnion;
    }
}
