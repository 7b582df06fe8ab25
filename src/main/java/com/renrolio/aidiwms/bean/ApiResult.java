/*
 * Read-only response envelope with no setters, so its fields are filled reflectively when a
 * response is parsed. T is each call's payload type.
 */
package com.renrolio.aidiwms.bean;

/**
 * @description 接口返回的统一结构：是否成功、提示信息和结果数据
 */
public class ApiResult<T> {
    private boolean success;
    private String msg;
    private T result;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
