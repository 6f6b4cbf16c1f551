package com.pritalio.libclass.model;

/**
 * Plain holder for one published stream; fields are public and set directly.
 */
public class DynamicSubscriber {
    public String userId; // 每一路流唯一标识符,rtc 中使用的是 userId
    public long ts; // 流发布时间
    public int nodeId; // 实验扩展属性
    public String userRole; // 目前没有身份信息扩展属性,目前约定用此字段作为身份字段,各业务方按需自行使用
}
