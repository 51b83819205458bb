/*
 * Looks up resource ids by name in the application context held by Road7Platform, through
 * ResourceUtil. Each public method fixes the resource type, for example getDrawableId passes
 * drawable, so callers supply only the name.
 */
package com.renlara.sdk.common.utils;

import com.renlara.sdk.Road7Platform;

/**
 * @Description: 按名字查找应用的资源
 */
public class ResourceIdUtils {
    private static int get(String name, String type) {
        return ResourceUtil.getIdentifier(Road7Platform.getInstance().getContext(), name, type);
    }

    public static int getId(String name) {
        return get(name, "id");
    }

    public static int getDrawableId(String name) {
        return get(name, "drawable");
    }

    public static int getStringId(String name) {
        return get(name, "string");
    }

    public static int getColorId(String name) {
        return get(name, "color");
    }

    public static int getStyleByName(String name) {
        return get(name, "style");
    }
}
