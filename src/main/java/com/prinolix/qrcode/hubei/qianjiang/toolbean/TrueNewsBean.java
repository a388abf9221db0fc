/*
 * Plain mutable holder of four text fields: contentid, title, info and img. Each has a getter and
 * a setter, none is checked or derived, and all start null.
 */
package com.prinolix.qrcode.hubei.qianjiang.toolbean;

/** One row of the home news list. */
public class TrueNewsBean {
    private String contentid;
    private String title;
    private String info;
    private String img;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
