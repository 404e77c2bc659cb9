/*
 * Store coupon data that can move between Android components as a Parcelable as well as through
 * Java serialization. writeToParcel writes the seven strings and then the four ints in declaration
 * order. CREATOR reads them back in exactly that order into a new instance, so the two methods
 * share one fixed layout.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StoreCouponModel implements Serializable, Parcelable {
    private String uuid;
    private String ownerType;
    private String couponTypeName;
    private String denomination;
    private String startTime;
    private String endTime;
    private String storeName;
    /**
     * The four int counters default to 0 and have getters only; within this class they are set
     * only by createFromParcel.
     */
    private int issuedNum;
    private int canIssuedNum;
    private int limitNum;
    private int receiveNum;

    /**
     * Android rebuilds Parcelable objects through a public static field with exactly this name.
     */
    public static final Creator<StoreCouponModel> CREATOR = new Creator<StoreCouponModel>() {
        @Override
        public StoreCouponModel createFromParcel(Parcel in) {
            StoreCouponModel m = new StoreCouponModel();
            m.uuid = in.readString();
            m.ownerType = in.readString();
            m.couponTypeName = in.readString();
            m.denomination = in.readString();
            m.startTime = in.readString();
            m.endTime = in.readString();
            m.storeName = in.readString();
            // Parcel values carry no names, so reads must match writes position for position;
            // swapping issuedNum and canIssuedNum here would silently exchange their values.
            m.issuedNum = in.readInt();
            m.canIssuedNum = in.readInt();
            m.limitNum = in.readInt();
            m.receiveNum = in.readInt();
            return m;
        }

        @Override
        public StoreCouponModel[] newArray(int size) {
            return new StoreCouponModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs its write added here and its read added in createFromParcel at the
        // same position.
        dest.writeString(uuid);
        dest.writeString(ownerType);
        dest.writeString(couponTypeName);
        dest.writeString(denomination);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(storeName);
        dest.writeInt(issuedNum);
        dest.writeInt(canIssuedNum);
        dest.writeInt(limitNum);
        dest.writeInt(receiveNum);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getIssuedNum() {
        return issuedNum;
    }

    public int getCanIssuedNum() {
        return canIssuedNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }
}
