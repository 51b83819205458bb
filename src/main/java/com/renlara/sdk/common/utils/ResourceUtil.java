/*
 * Resolves resource ids at runtime from a name and a type in the app's own package. The layout,
 * id, string and anim helpers each fix the type string and delegate to getIdentifier.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;

/**
 * @Description: 按名字查找资源
 */
public class ResourceUtil {
    public static int getIdentifier(Context context, String name, String type) {
        // Android returns 0 when no resource of that name and type exists, so callers have to test
        // for 0; Util.getErrorMessage does.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }
}
