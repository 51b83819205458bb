/*
 * Share request the game builds for MelteviaSDK.socialPlugin.
 */
package com.meltevia.integrate.bean;

public class SocialParams {
    /**
     * Not part of the shared content; it is echoed back through SocialCallBack on both success and
     * failure.
     */
    private int code;
    private String url;
    /**
     * A path starting with "http" is shared as text; any other non-empty path is read as a local
     * file and attached.
     */
    private String photoPath;
    private String title;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
