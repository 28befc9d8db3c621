/*
 * Carries the feedback fields for JSON. There are only setters; Gson reads the private fields by
 * name and leaves out any still null.
 */
package com.quaritix.chessone.bean.req;

/**
 * Body of the feedback post.
 */
public class ReqFeedBack {
    private String appId;
    private String phone;
    private String opinion;
    private String imei;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
