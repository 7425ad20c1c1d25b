/*
 * Fragment counterpart of BaseActivity's request callbacks. Errors are logged and passed to
 * setBundle, which does nothing here unless a subclass overrides it. Exit-login clears user info
 * and opens the login screen from the host activity, once per fragment. urlListener is never
 * created here, so subclasses must assign it before making requests.
 */
package com.evrinix.zxautopart.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.utils.L;
import com.zx.basecore.utils.IntentUtils;
import com.zx.webcode.HttpError;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;

public class BaseFragment extends Fragment implements ProtocalEngineObserver {
    public View v;
    public UrlsListener urlListener;
    private boolean isIntent = true;
    public void onNoticeRefresh(Object o) {//数据刷新监听
    }

    public void setBundle(String notify) {
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {

    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        L.e("OnProtocalError", e);
        setBundle(HttpError.getErrorStr(errorCode));
    }

    @Override
    public void OnExitLogin() {
        if (isIntent){
            isIntent = false;
            // Unlike BaseActivity, push is not stopped here.
            AppLoader.getInstance().delUserInfo();
            IntentUtils.startActivityAndFinish(getActivity(), CodeLoginActivity.class);
        }
    }
}
