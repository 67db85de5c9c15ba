// Stub replacing the lcrapiddeveloplibrary MVP base fragment: inflates getLayoutId(), binds ButterKnife
// and runs the screen's hooks in order once the view exists.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import butterknife.ButterKnife;

public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {
    protected Activity context;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = (Activity) ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
        initData(savedInstanceState);
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    public boolean useEventBus() {
        return false;
    }

    /** The host activity's requester, so the permission result that reaches the activity completes it. */
    protected RxPermissions getRxPermissions() {
        return ((XActivity) getActivity()).getRxPermissions();
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroy();
    }
}
