package com.quaritix.chessone.bean;

/**
 * Answer of the config request: one key and its status.
 */
public class Config {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
