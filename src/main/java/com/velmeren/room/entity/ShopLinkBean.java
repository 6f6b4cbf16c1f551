package com.velmeren.room.entity;

/** A part of the room settings; its fields are not read by the app. */
public class ShopLinkBean {
}
