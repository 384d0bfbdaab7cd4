/*
 * Pairs an image with description text for upload or display. It tracks a server address in pic
 * and two local sources: a picked LocalMedia and a crop path. shouldUpload decides whether an
 * upload is needed, getPathToUpload picks the local file to send, and getPathToShow picks what to
 * display. Calling setCutImgUploaded(true) after the cropped image is sent makes shouldUpload stop
 * asking for it. The bean travels between Android components as a Parcelable, while fastjson skips
 * the local-only fields.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 图片和描述信息bean
 */
public class PicAndDescBean implements Parcelable{




    private String pic;
    private String desc;

    /**
     * 裁减后的照片地址，不参与序列化
     */
    @JSONField(serialize = false)
    private String cutPath;

    /**
     * 本地选择的图片，获取地址时需判断是裁剪图还是压缩图，不参与序列化
     */
    @JSONField(serialize = false)
    private LocalMedia localMedia;

    /**
     * 标记裁减后的图片是否已经上传
     */
    @JSONField(serialize = false)
    private boolean isCutImgUploaded;

    /**
     * Examples: with pic empty and localMedia set, it returns true; with pic, cutPath set and
     * isCutImgUploaded false, it returns true; with pic set and no cutPath, it returns false.
     */
    public boolean shouldUpload() {
        return (TextUtils.isEmpty(pic) && localMedia != null)
                || (!TextUtils.isEmpty(pic) && !TextUtils.isEmpty(cutPath) && !isCutImgUploaded);
    }

    public boolean isCutImgUploaded() {
        return isCutImgUploaded;
    }

    public void setCutImgUploaded(boolean cutImgUploaded) {
        isCutImgUploaded = cutImgUploaded;
    }



    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }



    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia myLocalMedia) {
        this.localMedia = myLocalMedia;
    }

    /**
     * The getter and setter carry different JSON names, so fastjson writes the text under "desc"
     * but reads it from "descr".
     */
    @JSONField(name = "desc")
    public String getDesc() {
        return desc;
    }

    @JSONField(name = "descr")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * 有本地图时优先压缩图，其次裁剪图，最后原图；没有本地图时使用裁剪地址
     *
     * @return 要上传的地址
     */
    @JSONField(serialize = false)
    public String getPathToUpload(){
        if (localMedia != null){
            return  localMedia.isCompressed() ?
                    localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
        }
        // With no local media, returns the crop path or "", never null, so callers can test
        // emptiness with one check.
        return !TextUtils.isEmpty(cutPath) ? cutPath:"";
    }

    /**
     * 获取要显示的照片地址，本地图优先，其次裁剪地址，最后为pic
     * @return 要显示的图片地址
     */
    @JSONField(serialize = false)
    public String  getPathToShow(){
        String pathToUpload;
        if (localMedia != null){
            //压缩地址、裁剪地址或原图地址
            pathToUpload = localMedia.isCompressed() ?
                    localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
        }else {
            // Unlike getPathToUpload, this falls back to pic, so the result is null when pic is
            // null and there is no other source.
            pathToUpload = !TextUtils.isEmpty(cutPath) ? cutPath : pic;
        }
        return pathToUpload;
    }

    public PicAndDescBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order pic, desc, cutPath, localMedia, and the Parcel
        // constructor must read them in the same order. isCutImgUploaded is not written, so it is
        // false after unparceling.
        dest.writeString(this.pic);
        dest.writeString(this.desc);
        dest.writeString(this.cutPath);
        dest.writeSerializable(this.localMedia);

    }

    protected PicAndDescBean(Parcel in) {
        this.pic = in.readString();
        this.desc = in.readString();
        this.cutPath = in.readString();
        this.localMedia = (LocalMedia) in.readSerializable();
    }

    public static final Creator<PicAndDescBean> CREATOR = new Creator<PicAndDescBean>() {
        @Override
        public PicAndDescBean createFromParcel(Parcel source) {
            return new PicAndDescBean(source);
        }

        @Override
        public PicAndDescBean[] newArray(int size) {
            return new PicAndDescBean[size];
        }
    };
}
