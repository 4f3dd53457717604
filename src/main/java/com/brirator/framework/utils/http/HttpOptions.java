/*
 * Holds connect, read and write timeouts in seconds, each defaulting to 10; every setter returns
 * this same object, so calls chain.
 */
package com.brirator.framework.utils.http;

/**
 * 超时时间单位：秒
 */
public class HttpOptions {
    /**
     * Package-private, so code in this package reads the three values directly instead of through
     * getters.
     */
    int connectTimeout = 10;
    int readTimeout = 10;
    int writeTimeout = 10;

    public HttpOptions setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public HttpOptions setReadTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }

    public HttpOptions setWriteTimeout(int timeout) {
        this.writeTimeout = timeout;
        return this;
    }

}
