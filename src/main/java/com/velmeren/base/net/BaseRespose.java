package com.velmeren.base.net;

import com.velmeren.utils.TypeUtil;

import thirdpatry.gson.Gson;

public class BaseRespose<T> {
    private int code;
    private T entity;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getEntity() {
        // The serialized result is discarded; the stored entity is then replaced by whatever
        // TypeUtil returns for type argument 0.
        new Gson().toJson(entity);
        entity = TypeUtil.getClassType(this, 0);
        return entity;
    }

    public String getMsg() {
        return msg;
    }
}
