/*
 * Pairs a local compressed image path with the cloud URL it gets after upload, and implements
 * Serializable so it can go through Java serialization.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

/**
 * 本地选择的图片及其上传后的地址
 */
public class MyLocalMedia implements Serializable {
    /**
     * Starts null, and nothing here checks that the path points to an existing file.
     */
    private String compressPath;
    private String cloudUrl;

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }
}
