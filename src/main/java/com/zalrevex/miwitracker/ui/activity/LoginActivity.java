/*
 * Signs the user in and opens MainActivity. On each resume, the login and password fields are
 * filled from SharedPref. A successful login writes the token, user id, login type, third-party
 * id, login name, user name and avatar into SharedPref. It also sets the token on Constant.User,
 * where other screens read them. A failed state shows the server's message, and a network failure
 * shows the generic error.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

/**
 * The launcher: signs in with login name and password, stores the session the other screens read
 * and opens MainActivity. Registering and a forgotten password go to RegisterTwoActivity.
 */
public class LoginActivity extends XActivity {

    @BindView(R.id.login_name_edt)
    EditText loginNameEdt;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;

    private SharedPref sp;
    private ProgressView progressView;

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // RegisterTwoActivity stores the new login name and password before it closes.
        loginNameEdt.setText(sp.getString("LoginName", ""));
        pwdEdt.setText(sp.getString("pwd", ""));
    }

    @OnClick({R.id.login_sbt, R.id.register_tv, R.id.forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_sbt:
                login();
                break;
            case R.id.register_tv:
                // Registering and a forgotten password open the same activity; only the title
                // resource passed as "title" differs.
                Router.newIntent(context).to(RegisterTwoActivity.class).putInt("title", R.string.RegisterVC_Title).launch();
                break;
            case R.id.forget_pwd_tv:
                Router.newIntent(context).to(RegisterTwoActivity.class).putInt("title", R.string.ForgotPasswordVC_Title).launch();
                break;
        }
    }

    private void login() {
        final LoginModel loginModel = new LoginModel();
        // The login name is trimmed, but the password is sent exactly as typed.
        loginModel.LoginName = loginNameEdt.getText().toString().trim();
        loginModel.Pass = pwdEdt.getText().toString();
        // The JPush registration id goes with the login request.
        loginModel.RegId = JPushInterface.getRegistrationID(context);
        progressView.show();
        NetApi.Login(loginModel, new JsonCallback<LoginReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }

            @Override
            public void onResponse(LoginReturnModel response, int id) {
                if (response.State == 0) {
                    sp.putString("Access_Token", response.AccessToken);
                    // The token is kept both in SharedPref and in Constant.User.Token.
                    Constant.User.Token = response.AccessToken;
                    sp.putInt("UserId", response.Item.UserId);
                    // LoginType comes from the request model rather than from the reply.
                    sp.putInt("LoginType", loginModel.LoginType);
                    sp.putString("ThirdID", response.Item.ThirdID);
                    sp.putString("LoginName", loginModel.LoginName);
                    sp.putString("UserName", response.Item.Username);
                    sp.putString("UserHeadImage", response.Item.Avatar);
                    progressView.hide();
                    Router.newIntent(context).to(MainActivity.class).launch();
                    // LoginActivity is finished, so going back from MainActivity does not return
                    // to the sign-in form.
                    finish();
                } else {
                    progressView.failed(response.Message);
                }
            }
        });
    }

    @Override
    protected boolean useToolbar() {
        // This screen shows no toolbar.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Object newP() {
        return null;
    }
}
