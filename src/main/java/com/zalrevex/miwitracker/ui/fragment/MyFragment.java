package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.ui.activity.AboutActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * The "My" tab: the user's avatar and name, and rows to the profile, the device list and About.
 */
public class MyFragment extends XFragment {

    @BindView(R.id.my_head_img)
    CircleImageView myHeadImg;
    @BindView(R.id.my_name_tv)
    TextView myNameTv;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header is filled at first load as well, not only when MainActivity calls setData.
        setData();
    }

    /**
     * Shows the cached "UserName" and "UserHeadImage"; MainActivity calls it when the tab is
     * selected and on each poll while the tab is shown.
     */
    public void setData() {
        // A call that comes while the fragment is not attached is skipped, because context and the
        // views are not usable then.
        if (isAdded()) {
            SharedPref sp = SharedPref.getInstance(context);
            // Uses cached values only and fetches nothing, so the name is as fresh as its last
            // save.
            myNameTv.setText(sp.getString("UserName", ""));
            // A head image that fails to load shows the default icon.
            Glide.with(context).load(sp.getString("UserHeadImage", "")).error(R.mipmap.head_default_icon).into(myHeadImg);
        }
    }

    @OnClick({R.id.personal_info_stv, R.id.device_list_stv, R.id.about_stv})
    public void onViewClicked(View view) {
        // Ids other than the three bound rows do nothing.
        switch (view.getId()) {
            case R.id.personal_info_stv:
                Router.newIntent(context).to(PersonalInfoActivity.class).launch();
                break;
            case R.id.device_list_stv:
                Router.newIntent(context).to(DeviceListActivity.class).launch();
                break;
            case R.id.about_stv:
                Router.newIntent(context).to(AboutActivity.class).launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public Object newP() {
        return null;
    }
}
