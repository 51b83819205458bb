/*
 * Request to the "init" path with no extra parameters. Its response is parsed as InitBean.
 */
package com.renlara.sdk.function.init.request;

import com.renlara.network.BaseRequest;
import com.renlara.sdk.function.init.bean.InitBean;

public class InitRequest extends BaseRequest<InitBean> {
    public InitRequest() {
        super("init", InitBean.class);
    }
}
