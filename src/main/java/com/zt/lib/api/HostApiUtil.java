package com.zt.lib.api;

/**
 * The backend's interface addresses. They are built from the host setting, the system property
 * "shop.host", which defaults to this machine.
 */
public class HostApiUtil {

    private static HostApiUtil hostApiUtil;

    public static HostApiUtil getInstance() {
        if (hostApiUtil == null) {
            hostApiUtil = new HostApiUtil();
        }
        return hostApiUtil;
    }

    private String getHost() {
        return System.getProperty("shop.host", "http://127.0.0.1:8080");
    }

    /**查询接口*/
    public String getReadInterfaceUrl() {
        return getHost() + "/read";
    }

    /**修改接口*/
    public String getWriteInterfaceUrl() {
        return getHost() + "/write";
    }

    /**公共接口(上传文件)*/
    public String getCommonInterfaceUrl() {
        return getHost() + "/common";
    }

    /**公共命令接口*/
    public String getCommonInterfaceCmdUrl() {
        return getHost() + "/common/cmd";
    }
}
