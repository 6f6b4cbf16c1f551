package com.pritalio.libclass.model;

/**
 * Same stream identity fields as DynamicSubscriber, with a user name in place of the role.
 */
public class UserCell {
    public String userId; // 每一路流唯一标识符,rtc 中使用的是 userId
    public long ts; // 流发布时间
    public int nodeId; // 实验扩展属性
    public String userName; // 用户名
}
