package com.zx.basecore.utils;

public class FileUtil {

    /**
     * Extension of the last path segment without the dot ("" when there is none); a query or
     * fragment is ignored.
     */
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
