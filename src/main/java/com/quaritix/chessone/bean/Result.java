/*
 * Holds one paged answer: a code and message around a data block with paging counts and the
 * records of that page. There are only getters, so the object is read after being filled
 * elsewhere.
 */
package com.quaritix.chessone.bean;

import java.util.List;

/**
 * One page of video records for a list code.
 */
public class Result {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int current;
        private int size;
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Each record carries an id, a title, resource and avatar strings, and click and share
         * counts.
         */
        public static class RecordsBean {
            private int id;
            private String title;
            private String resource;
            private String avatar;
            private int clickNum;
            private int shareNum;

            public String getTitle() {
                return title;
            }

            public String getResource() {
                return resource;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getClickNum() {
                return clickNum;
            }

            public int getShareNum() {
                return shareNum;
            }
        }
    }
}
