package com.tellenix.app.bean;

/**
 * A server reply: code (200 on success, 403 when the login has expired), message, and the
 * payload in data. Paged payloads carry pages and total; their holder beans extend this class too.
 */
public class BaseDataBean<T> {
    private int code;
    private String message;
    private T data;
    private int pages;
    private int total;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
