/*
 * Serializable so it can travel as an Intent extra to SDKActivity, which switches on type. url is
 * read only in the WEB branch and may stay null; the notice page is shown then.
 */
package com.renlara.sdk.ui;

import java.io.Serializable;

/**
 * @Description: SDKActivity 显示的界面
 */
public class DialogType implements Serializable {
    public enum UIType {
        WEB, LOGIN, PERSONAL_CENTER, VERIFY
    }

    private final UIType type;
    private String url;

    public DialogType(UIType type) {
        this.type = type;
    }

    public DialogType(UIType type, String url) {
        this.type = type;
        this.url = url;
    }

    public UIType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
