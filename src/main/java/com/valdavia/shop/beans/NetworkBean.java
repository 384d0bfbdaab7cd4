/*
 * Request descriptor bundling a target url, module name and request name with a String parameter
 * map; the constructor sets the three names while the map starts out empty.
 */
package com.valdavia.shop.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求封装类
 */
public class NetworkBean {
    private String url,modular,requestname;
    /**
     * Created up front so callers can add entries through getParam right after construction;
     * setParam replaces the whole map, and passing null leaves no map at all.
     */
    private Map<String, String> param=new HashMap<String, String>();
    public NetworkBean(String url,String modular,String requestname){
        this.url=url;
        this.modular=modular;
        this.requestname=requestname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
