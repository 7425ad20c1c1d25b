/*
 * Base fragment for ERP pages. onCreateView inflates the getContentView layout into v, creates an
 * ErpUrlListener bound to the host activity with this fragment as observer, then runs initView and
 * initData before returning the view. Errors go through setBundle, which does nothing unless a
 * subclass overrides it. OnExitLogin clears the user and opens login once.
 */
package com.evrinix.erp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zx.basecore.utils.IntentUtils;
import com.zx.webcode.HttpError;
import com.zx.webcode.ProtocalEngineObserver;
import com.evrinix.erplibrary.webcode.ErpUrlListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;

public abstract class BaseErpFragment extends Fragment implements ProtocalEngineObserver {
    public ErpUrlListener urlListener;
    public View v;
    /**
     * Cleared on the first logout, so later OnExitLogin calls are ignored.
     */
    private boolean isIntent = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        v = inflater.inflate(getContentView(), container, false);
        // A new listener is made each time the view is created, bound to the current host
        // activity.
        urlListener = new ErpUrlListener(getActivity());
        urlListener.setObserver(this);
        initView();
        initData();
        return v;
    }

    public void setBundle(String notify) {

    }

    public void onNoticeRefresh(Object type) {
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {

    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // Every code, 401 included, goes through HttpError's text.
        setBundle(HttpError.getErrorStr(errorCode));
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract int getContentView();

    @Override
    public void OnExitLogin() {
        if (isIntent) {
            isIntent = false;
            AppLoader.getInstance().delUserInfo();
            // Finishes the host activity, not only this fragment.
            IntentUtils.startActivityAndFinish(getActivity(), CodeLoginActivity.class);
        }
    }
}
