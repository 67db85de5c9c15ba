/*
 * Lets a user change their password. init prepares the request with the stored login type and user
 * id. Pressing the button validates the three fields in order and, if they pass, hands the old and
 * new password plus the stored access token to ChangePasswordPresent. showError and showData
 * report the outcome through the shared ProgressView. After a successful change the push service
 * is stopped, the preferences are cleared except LoginName and FirstApp, and the login screen
 * opens in a fresh task.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangePasswordRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.ChangePasswordPresent;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * 更改密码界面
 */
public class ChangePasswordActivity extends XActivity<ChangePasswordPresent> {

    @BindView(R.id.old_pwd_edt)
    EditText pwdOldEdt;
    @BindView(R.id.new_pwd_edt)
    EditText pwdNewEdt;
    @BindView(R.id.confirm_pwd_edt)
    EditText pwdNewAgainEdt;

    /**
     * 网络请求的参数模型
     */
    private ChangePasswordRequestModel changePasswordRequestModel;
    /**
     * 进度窗
     */
    private ProgressView progressView;
    /**
     * 缓存信息
     */
    private SharedPref sp;

    @Override
    public void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);
        changePasswordRequestModel = new ChangePasswordRequestModel();
        // Both the login type and the user id default to 0 when they are not stored.
        changePasswordRequestModel.LoginType = sp.getInt("LoginType", 0);
        changePasswordRequestModel.Id = sp.getInt("UserId", 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public ChangePasswordPresent newP() {
        return new ChangePasswordPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.ChangeVC_Title);
    }

    @OnClick({R.id.change_pwd_sbt})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.change_pwd_sbt) {
            changePassword();
        }
    }


    private void changePassword() {
        // Checks run in this order and stop at the first failure: empty old password, new or
        // repeated password breaking the rule, then the two new entries differing.
        if (pwdOldEdt.getText().toString().isEmpty()) {
            progressView.failed(getString(R.string.ChangeVC_OldPasswordIsEmpty));
        } else if (!validatePhonePass(pwdNewEdt.getText().toString()) ||
                !validatePhonePass(pwdNewAgainEdt.getText().toString())) {
            progressView.failed(getString(R.string.RegisterVC_InputPasswordRule));
        } else {
            if (!pwdNewEdt.getText().toString().equals(pwdNewAgainEdt.getText().toString())) {
                progressView.failed(R.string.ChangeVC_ConfirmPasswordError);
            } else {
                changePasswordRequestModel.OldPass = pwdOldEdt.getText().toString();
                changePasswordRequestModel.NewPass = pwdNewEdt.getText().toString();
                progressView.show(getString(R.string.ChangeVC_ChangePassword));
                // The token is read from preferences on each attempt; if it is absent, an empty
                // string is sent.
                getP().changePassword(sp.getString("Access_Token", ""), changePasswordRequestModel);
            }

        }

    }


    /**
     * Accepts a password of at least 8 characters containing at least one digit, one lowercase and
     * one uppercase letter; other characters are allowed but count toward nothing except length.
     * For example "Abcdefg1" passes, while "abcdefg1" fails for lacking an uppercase letter.
     */
    public static boolean validatePhonePass(String password) {
        boolean isValid = true;
        boolean lenth = false;
        boolean number = false;
        boolean loweronly = false;
        boolean upperonly = false;
        if (password.length() >= 8) {
            lenth = true;
        }
        for (int i = 0; i < password.length(); i++) {

            // The else-if chain puts each character in at most one class, which is enough since
            // each flag needs only one matching character.
            if (Character.isDigit(password.charAt(i))) {
                number = true;
            } else if (Character.isLowerCase(password.charAt(i))) {
                loweronly = true;
            } else if (Character.isUpperCase(password.charAt(i))) {
                upperonly = true;
            }
        }
        if (number == false || loweronly == false || upperonly == false || lenth == false) {
            isValid = false;
        }
        return isValid;
    }


    /**
     * 网络加载失败
     *
     * @param netError
     */
    public void showError(NetError netError) {
        // Every network error shows the same generic message; netError itself is never inspected.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }


    /**
     * @param response 更改密码之后返回的数据
     */
    public void showData(StateModel response) {
        if (response.State == 0) {
            progressView.success(response.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            sp.putString("pwd", pwdNewEdt.getText().toString().trim());
                            App.getInstance().stopJPush();
                            // LoginName and FirstApp are read before clear() and written back
                            // after it, so these two values carry over the reset.
                            String loginName = sp.getString("LoginName", "");
                            boolean firstApp = sp.getBoolean("FirstApp", false);
                            sp.clear();
                            sp.putString("LoginName",loginName);
                            sp.putBoolean("FirstApp",firstApp);
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK starts the login screen as the root of a
                            // new task and drops every activity of the current one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            // Router.pop then closes this screen as well.
                            Router.pop(context);
                        }
                    });
        } else {
            progressView.failed(response.Message);
        }

    }


}
