// Stands in for the JPush SDK's TagAliasCallback (not served by the registry): a small
// replacement written from this project's callers (HomeActivity).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to {@link JPushInterface#setAliasAndTags}; code 0 means success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
