// Stub replacing the lcrapiddeveloplibrary MVP base activity: lays out an optional toolbar above a
// ProgressActivity that wraps getLayoutId(), binds ButterKnife and runs the screen's hooks in order.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.xiaochao.lcrapiddeveloplibrary.R;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import butterknife.ButterKnife;

public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    protected Activity context;
    /** State view wrapping the screen's own layout. */
    protected ProgressActivity progress;
    private P p;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.x_activity_base);
        progress = findViewById(R.id.x_progress);
        getLayoutInflater().inflate(getLayoutId(), progress, true);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.x_toolbar);
        if (useToolbar()) {
            toolbar.setTitle(setToolbarTitle());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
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

    protected boolean useToolbar() {
        return true;
    }

    protected String setToolbarTitle() {
        return String.valueOf(getTitle());
    }

    /** The toolbar's right-hand text (id toolbar_right), hidden until a screen shows it. */
    protected TextView getToolbarRightText() {
        return findViewById(R.id.toolbar_right);
    }

    public boolean useEventBus() {
        return false;
    }

    protected P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    protected RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (rxPermissions != null) {
            rxPermissions.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroy();
    }
}
