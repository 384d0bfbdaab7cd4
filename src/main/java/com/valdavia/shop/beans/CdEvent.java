package com.valdavia.shop.beans;

/**
 * 自定义事件
 */
public class CdEvent {
}
