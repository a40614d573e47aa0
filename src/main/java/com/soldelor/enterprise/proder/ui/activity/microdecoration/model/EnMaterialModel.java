/*
 * Carries a material record of six strings plus a nested EnMaterialPhotoModel, and can cross
 * Android component boundaries as a Parcelable. writeToParcel writes the fields in a fixed order
 * and the Parcel constructor reads them back in that same order; CREATOR calls that constructor
 * when Android rebuilds the object.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnMaterialModel implements Parcelable{
    private String gysName;
    private String serialNumber;
    private String empName;
    private String cgMoney;
    private String materialTrackingType;
    private String materialTrackingTypeName;
    private EnMaterialPhotoModel path;

    public String getGysName() {
        return gysName;
    }

    public void setGysName(String gysName) {
        this.gysName = gysName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getCgMoney() {
        return cgMoney;
    }

    public void setCgMoney(String cgMoney) {
        this.cgMoney = cgMoney;
    }

    public String getMaterialTrackingType() {
        return materialTrackingType;
    }

    public void setMaterialTrackingType(String materialTrackingType) {
        this.materialTrackingType = materialTrackingType;
    }

    public String getMaterialTrackingTypeName() {
        return materialTrackingTypeName;
    }

    public void setMaterialTrackingTypeName(String materialTrackingTypeName) {
        this.materialTrackingTypeName = materialTrackingTypeName;
    }

    public EnMaterialPhotoModel getPath() {
        return path;
    }

    public void setPath(EnMaterialPhotoModel path) {
        this.path = path;
    }

    /**
     * Reads must mirror writeToParcel field by field: adding or moving a field on one side without
     * the other shifts every later value. The nested model needs its own class loader so
     * readParcelable can find its CREATOR.
     */
    protected EnMaterialModel(Parcel in) {
        gysName = in.readString();
        serialNumber = in.readString();
        empName = in.readString();
        cgMoney = in.readString();
        materialTrackingType = in.readString();
        materialTrackingTypeName = in.readString();
        path = in.readParcelable(EnMaterialPhotoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gysName);
        dest.writeString(serialNumber);
        dest.writeString(empName);
        dest.writeString(cgMoney);
        dest.writeString(materialTrackingType);
        dest.writeString(materialTrackingTypeName);
        // A null path is written as a null marker and read back as null.
        dest.writeParcelable(path, flags);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<EnMaterialModel> CREATOR = new Creator<EnMaterialModel>() {
        @Override
        public EnMaterialModel createFromParcel(Parcel in) {
            return new EnMaterialModel(in);
        }

        @Override
        public EnMaterialModel[] newArray(int size) {
            return new EnMaterialModel[size];
        }
    };
}
