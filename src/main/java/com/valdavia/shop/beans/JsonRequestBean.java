/*
 * Request envelope carrying a module name, a request name, a version and a map of String
 * parameters, filled by the constructor and setters without checks.
 */
package com.valdavia.shop.beans;

import java.util.Map;

/*
网络请求封装类
 */
public class JsonRequestBean {
    private String version = "1.0", modular, requestname;        //请求固定参数
    private Map<String, String> param;    //请求参数

    public JsonRequestBean(String modular, String requestname) {
        this.modular = modular;
        this.requestname = requestname;

    }

    //请求参数：
    public void setParam(Map<String, String> param) {
        // param is never initialised, so getParam returns null until this is called; the map
        // reference is stored as given, not copied.
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModular() {
        return modular;
    }

    public void setModular(String modular) {
        this.modular = modular;
    }

    public String getRequestname() {
        return requestname;
    }

    public void setRequestname(String requestname) {
        this.requestname = requestname;
    }

    public Map<String, String> getParam() {
        return param;
    }
}
