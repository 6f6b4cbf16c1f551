package com.velmeren.base.net;

import com.velmeren.utils.TypeUtil;

import com.google.gson.Gson;

public class BaseRespose<T> {
    private int code;
    private T entity;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getEntity() {
        // The serialized result is discarded; when no entity was parsed, the stored entity is
        // filled with whatever TypeUtil returns for type argument 0.
        new Gson().toJson(entity);
        if (entity == null) {
            entity = TypeUtil.getClassType(this, 0);
        }
        return entity;
    }

    public String getMsg() {
        return msg;
    }
}
