package com.quaritix.chessone.bean;

/**
 * One news item of the list page: its title, time and article link.
 */
public class InfomationBean {
    private String title;
    private String time;
    private String url;

    public InfomationBean(String title, String time, String url) {
        this.title = title;
        this.time = time;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
