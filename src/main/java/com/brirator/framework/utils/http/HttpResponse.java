/*
 * Holds the outcome of one HTTP request as plain fields: status code, message, response body and
 * elapsed time. Each setter overwrites its field with no checks.
 */
package com.brirator.framework.utils.http;

/**
 * 请求结果，请求失败时 code 保持未设置(0)，message 为异常信息
 */
public class HttpResponse {
    private int code;
    private String message;
    private String body;
    /**
     * Elapsed milliseconds; stays 0 until setDuration is called.
     */
    private long duration;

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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * 耗时，单位：毫秒
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
