package com.valdavia.shop.beans;

/**
 * Description:管理菜品类型.二级分类实体类，用于管理用户自定义的菜品类型
 */
public class ChildTypeBean {
}
