/*
 * Keys for the extension attributes on product chat messages. ChatGoodsActivity writes all six
 * when sending, and both chat helpers read Shop, ShopId and ShopType on a bubble click.
 */
package com.quavifen.xiangui.chat;

/**
 * ShopId and ShopType values are written as ints.
 */
public class MyChatAttribute {
    //环信聊天扩展  beginShop ***************************************************************************
    /**
     * 是否是商品信息，boolean
     */
    public static final String Shop = "Shop";
    /**
     * 商品ID
     */
    public static final String ShopId = "ShopId";
    /**
     * 商品type
     */
    public static final String ShopType = "ShopType";
    /**
     * 商品图片，String
     */
    public static final String ShopImg = "ShopImg";
    /**
     * 商品标题，String
     */
    public static final String ShopName = "ShopName";
    /**
     * 商品价格，String
     */
    public static final String ShopPrice = "ShopPrice";
    //环信聊天扩展  endShop ***************************************************************************

}
