/*
 * Process-wide singleton holding the init flag and the latest login result; setters overwrite and
 * nothing here resets them.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

/**
 * @Description: 初始化和登录状态
 */
public class MelteviaState {
    private static final MelteviaState instance = new MelteviaState();
    private boolean init;
    /**
     * Null until setResult is first called.
     */
    private LoginResult result;

    public static MelteviaState getInstance() {
        return instance;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }
}
