package com.quaritix.chessone.entity;

/**
 * One game record of a list page: its image address and title.
 */
public class QPBean {
    private String path;
    private String title;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "QPBean{path='" + path + "', title='" + title + "'}";
    }
}
