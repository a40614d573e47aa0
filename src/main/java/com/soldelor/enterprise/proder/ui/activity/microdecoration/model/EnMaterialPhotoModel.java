/*
 * Holds six lists of strings, one per named group, and moves them through a Parcel. writeToParcel
 * writes the lists in field order and the Parcel constructor reads them in that same order, so the
 * two must change together.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EnMaterialPhotoModel implements Parcelable{
    private ArrayList<String> clpz;
    private ArrayList<String> xmjlclpz;
    private ArrayList<String> hcd;
    private ArrayList<String> clysd;
    private ArrayList<String> clyjsd;
    private ArrayList<String> shd;


    public ArrayList<String> getClpz() {
        return clpz;
    }

    public void setClpz(ArrayList<String> clpz) {
        this.clpz = clpz;
    }

    public ArrayList<String> getXmjlclpz() {
        return xmjlclpz;
    }

    public void setXmjlclpz(ArrayList<String> xmjlclpz) {
        this.xmjlclpz = xmjlclpz;
    }

    public ArrayList<String> getHcd() {
        return hcd;
    }

    public void setHcd(ArrayList<String> hcd) {
        this.hcd = hcd;
    }

    public ArrayList<String> getClysd() {
        return clysd;
    }

    public void setClysd(ArrayList<String> clysd) {
        this.clysd = clysd;
    }

    public ArrayList<String> getClyjsd() {
        return clyjsd;
    }

    public void setClyjsd(ArrayList<String> clyjsd) {
        this.clyjsd = clyjsd;
    }

    public ArrayList<String> getShd() {
        return shd;
    }

    public void setShd(ArrayList<String> shd) {
        this.shd = shd;
    }

    /**
     * createStringArrayList pairs with writeStringList: a list written as null comes back null,
     * and an empty list comes back as a new empty ArrayList.
     */
    protected EnMaterialPhotoModel(Parcel in) {
        clpz = in.createStringArrayList();
        xmjlclpz = in.createStringArrayList();
        hcd = in.createStringArrayList();
        clysd = in.createStringArrayList();
        clyjsd = in.createStringArrayList();
        shd = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is clpz, xmjlclpz, hcd, clysd, clyjsd, shd; the constructor relies on
        // exactly this sequence because a Parcel stores no field names.
        dest.writeStringList(clpz);
        dest.writeStringList(xmjlclpz);
        dest.writeStringList(hcd);
        dest.writeStringList(clysd);
        dest.writeStringList(clyjsd);
        dest.writeStringList(shd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by EnMaterialModel's readParcelable call, and by Android generally, to rebuild this
     * object.
     */
    public static final Creator<EnMaterialPhotoModel> CREATOR = new Creator<EnMaterialPhotoModel>() {
        @Override
        public EnMaterialPhotoModel createFromParcel(Parcel in) {
            return new EnMaterialPhotoModel(in);
        }

        @Override
        public EnMaterialPhotoModel[] newArray(int size) {
            return new EnMaterialPhotoModel[size];
        }
    };
}
