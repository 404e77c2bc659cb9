// Stand-in for the Baidu location SDK (com.baidu.location): one location fix.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {

    static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    String city;
    String addrStr;
    double latitude;
    double longitude;
    int locType = TypeServerError;

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(addrStr);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(locType);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.city = in.readString();
            l.addrStr = in.readString();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.locType = in.readInt();
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
