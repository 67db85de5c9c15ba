/*
 * Runs one screen for either creating an account or resetting a password, by phone number or email
 * plus a verification code; the "title" intent extra picks the mode and tabMark picks phone or
 * email. A phone code is requested directly through NetApi, while email codes, registration and
 * resets go through RegisterTwoPresent. The results come back through showError and the show*
 * methods. While a code request or countdown is active, iScomplete is false. The text watcher, the
 * send-button click, the countdown listener and setTabView share that flag to decide when "get
 * code" may be enabled again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangePasswordNeedSMSCodeModel;
import com.zalrevex.miwitracker.model.MobModel;
import com.zalrevex.miwitracker.model.RegisterEmailRequestModel;
import com.zalrevex.miwitracker.model.RegisterRequestModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.model.SendCodeForEmailRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.RegisterTwoPresent;
import com.zalrevex.miwitracker.utils.InputFilterUtils;
import com.zalrevex.miwitracker.view.CountDownButton;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

public class RegisterTwoActivity extends XActivity<RegisterTwoPresent> {

    @BindView(R.id.Phone_Tab)
    RelativeLayout Phone_Tab;
    @BindView(R.id.Phone_View)
    View Phone_View;
    @BindView(R.id.Email_Tab)
    RelativeLayout Email_Tab;
    @BindView(R.id.Acount_ImageView)
    ImageView Acount_ImageView;
    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.AreaCode)
    TextView AreaCode;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.send_btn)
    CountDownButton SendBtn;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.pwd_visible_iv)
    ImageView pwd_visible_iv;
    @BindView(R.id.pwdAgain_edt)
    EditText pwdAgainEdt;
    @BindView(R.id.pwdAgain_visible_iv)
    ImageView pwdAgain_visible_iv;
    @BindView(R.id.register_sbt)
    SuperButton register_sbt;
    @BindView(R.id.tab_linear)
    LinearLayout tab_linear;
    @BindView(R.id.Email_View)
    View Email_View;

    /**
     * True when no code request or countdown is active. It goes false when a code is requested,
     * and back to true on countdown end, on a failed phone send, or on a tab reset. The text
     * watcher only re-enables the send button while it is true.
     */
    private boolean iScomplete=true;
    private boolean isPwdVisible;  //密码可见标志
    private boolean isPwdAgainVisible;  //重新输入密码可见标志
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * 1 means phone and 2 means email. It selects the hint, input type, empty-field messages, code
     * request and request models.
     */
    private int tabMark = 1;
    private String phoneStr="";
    private String emailStr="";
    /**
     * String resource id from the "title" extra. Only RegisterVC_Title and ForgotPasswordVC_Title
     * lead to a request; any other value makes the submit button and email code button stop after
     * validation.
     */
    private int titleID;


    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        progressView= new ProgressView(context);
        globalVariablesp=SharedPref.getInstance(context);
        // The caller must pass a valid string resource in "title", because the next line hands it
        // straight to getString.
        titleID=getIntent().getIntExtra("title",-1);
        register_sbt.setText(getString(titleID));
        // With the tab row hidden the screen stays in phone mode. setTabView then clears the
        // inputs and puts the send button into its disabled grey state.
        tab_linear.setVisibility(View.GONE);
        tabMark=1;
        setTabView();
    }

    @Override
    protected void initListener() {
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty input enables the button only when no countdown is running. On the
                // email tab the text must also pass isEmailFormat; phone input gets no format
                // check here. If these conditions fail, the button keeps whatever state it already
                // had.
                if(!s.toString().isEmpty()){
                    if( iScomplete &&(tabMark == 1 || (tabMark == 2 && InputFilterUtils.isEmailFormat(phoneNumberEdt.getText().toString())))) {
                        SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                        SendBtn.setEnableCountDown(true);
                        SendBtn.setClickable(true);
                    }

                }else {
                    // Clearing the field fully resets the button to its grey "get verification"
                    // label and disables it, even in the middle of a countdown.
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    SendBtn.setText(R.string.RegisterVC_GetVerification);
                    SendBtn.setEnableCountDown(false);
                    SendBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts disabled until the user types an account.
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));

        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("SendBtn,setOnClickListener");
                // The emptiness check uses the raw text, but the value sent is trimmed, so
                // whitespace-only input is sent as an empty account.
                if (phoneNumberEdt.getText().toString().equals("")) {
                    if (tabMark == 1) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                    }else if (tabMark == 2 ){
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_InputEmail));
                    }
                }else {
                    // Marking a request as active stops later edits to the field from re-enabling
                    // or recolouring the button until the countdown listener or a failure restores
                    // it.
                    iScomplete=false;
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    String userName =phoneNumberEdt.getText().toString().trim();
                    if (tabMark == 1) {
                        // The area code is read from the "AreaCode" preference at send time,
                        // defaulting to 86, so the value shown after onResume is the one used.
                        sendCode(globalVariablesp.getInt("AreaCode", 86)+"", userName);
                    }else if (tabMark == 2 ){
                        // codeType 1 is requested for registration and 3 for a password reset;
                        // register and findPassword send the same numbers with the matching form.
                        if (titleID == R.string.RegisterVC_Title) { //邮箱注册获取验证码
                            sendEmailCode(userName, 1);
                        } else if (titleID == R.string.ForgotPasswordVC_Title) { //邮箱找回密码获取验证码
                            sendEmailCode(userName, 3);
                        }
                    }
                }
            }
        });

        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                // When the countdown finishes, the button becomes usable again and its label is
                // restored.
                iScomplete=true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
            }
        });

    }

    /**********邮箱获取验证码**********/
    public void sendEmailCode(String account,int codeType){
        // The reply is handled through the presenter rather than a callback here, and no progress
        // view is shown before the request.
        SendCodeForEmailRequestModel requestModel=new SendCodeForEmailRequestModel();
        requestModel.codeType=codeType;
        requestModel.LoginName=account;
        getP().sendCodeForEmail(requestModel);
    }


    /**
     * Sends the zone and number, showing a progress view until the callback answers. On a network
     * failure or a non-zero State the button is restored and its countdown removed, so the user
     * can ask again at once.
     */
    public void sendCode(String areaCode,String phoneNumber) {
        progressView.show();
        MobModel phoneModel=new MobModel();
        phoneModel.Phone=phoneNumber;
        phoneModel.Zone=areaCode;
        NetApi.SendMsg(phoneModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

                progressView.failed(R.string.App_Tips_NetWorkFailed);
                iScomplete=true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
                SendBtn.removeCountDown();

            }

            @Override
            public void onResponse(StateModel response, int id) {
                // State 0 marks success; any other value is treated as a failure.
                if(response.State==0){
                    progressView.success(getString(R.string.App_Success));
                }else{
                    progressView.failed(getString(R.string.App_Fail));
                    iScomplete=true;
                    SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    SendBtn.setText(R.string.RegisterVC_GetVerification);
                    SendBtn.removeCountDown();
                }

            }
        });
    }

    @Override
    public RegisterTwoPresent newP() {
        return new RegisterTwoPresent();
    }


    @Override
    protected String setToolbarTitle() {
        // Uses the same "title" extra as init, but defaults to 0 instead of -1 when it is absent.
        return getString(getIntent().getIntExtra("title", 0));
    }

    @OnClick({R.id.Email_Tab, R.id.Phone_Tab, R.id.register_sbt,R.id.AreaCode,R.id.pwd_visible_iv,R.id.pwdAgain_visible_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.AreaCode:
                // The area code screen is opened without waiting for a result; onResume refreshes
                // the shown code when this screen returns.
                startActivity(new Intent(context, AreaCodeActivity.class));
                break;
            case R.id.Email_Tab:
                tabMark = 2;
                setTabView();
                break;
            case R.id.Phone_Tab:
                tabMark = 1;
                setTabView();
                break;
            case R.id.pwd_visible_iv: {
                // Each tap flips visibility. HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it. The setSelection call puts the cursor
                // back at the end after the switch.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    pwd_visible_iv.setImageResource(R.mipmap.password_show);
                    pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwd_visible_iv.setImageResource(R.mipmap.password_hide);
                    pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pwdEdt.setSelection(pwdEdt.length());
                break;
            }
            case R.id.pwdAgain_visible_iv: {
                // Same toggle as above, applied to the confirmation field with its own flag.
                isPwdAgainVisible = !isPwdAgainVisible;  //重新输入密码是否可见
                if (isPwdAgainVisible) {
                    pwdAgain_visible_iv.setImageResource(R.mipmap.password_show);
                    pwdAgainEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdAgain_visible_iv.setImageResource(R.mipmap.password_hide);
                    pwdAgainEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pwdAgainEdt.setSelection(pwdAgainEdt.length());
                break;
            }
            case R.id.register_sbt:
                // Checks run in order and only the first failing one shows its message. Emptiness
                // checks use trimmed text, while the length and equality checks use the raw text,
                // so spaces count toward length.
                if (phoneNumberEdt.getText().toString().trim().isEmpty()) {       /**********手机号或邮箱输入框为空**********/
                    if (tabMark == 1) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                    } else if (tabMark == 2) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_InputEmail));
                    }
                } else if (codeEdt.getText().toString().trim().isEmpty()) {    /**********验证码输入框为空**********/
                    progressView.failed(getString(R.string.RegisterVC_InputVerification));
                } else if (pwdEdt.getText().toString().trim().isEmpty()) {       /**********密码输入框为空**********/
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                } else if (pwdAgainEdt.getText().toString().trim().isEmpty()) {       /**********重新输入密码输入框为空**********/
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                } else if (pwdEdt.length() < 6 || pwdEdt.length() > 16) {
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                } else if (pwdAgainEdt.length() < 6 || pwdAgainEdt.length() > 16) {
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                } else if (!pwdAgainEdt.getText().toString().equals(pwdEdt.getText().toString())) {     /**********两次密码输入不一致**********/
                    progressView.failed(getString(R.string.ChangeVC_ConfirmPasswordError));
                } else if (tabMark == 2 && !InputFilterUtils.isEmailFormat(phoneNumberEdt.getText().toString())) {   /**********邮箱格式不正确**********/
                    progressView.failed(getString(R.string.RegisterVC_EmailError));
                } else if (!validatePhonePass(pwdEdt.getText().toString())) {   /**********密码格式不正确**********/
                    progressView.failed(getString(R.string.RegisterVC_InputPasswordRule));
                } else if (titleID == R.string.RegisterVC_Title) {  /**********注册**********/
                    register();
                } else if (titleID == R.string.ForgotPasswordVC_Title) {  /**********找回密码**********/
                    findPassword();
                }

                break;
        }
    }

    /**
     * Scans each character once and records whether digits, lowercase and uppercase letters
     * appear; other characters such as symbols are ignored. All three kinds plus a length of at
     * least 8 are required. "Abc12345" returns true, "abc12345" returns false (no uppercase), and
     * "Ab1" returns false (too short).
     */
    public static boolean validatePhonePass(String password) {
        boolean isDigit = false;   //定义一个boolean值，用来表示是否包含数字
        boolean isLower = false;   //定义一个boolean值，用来表示是否包含小写字母
        boolean isUpper = false;   //定义一个boolean值，用来表示是否包含大写字母
        boolean lengthReq=false;


        // A length of 8 or more sets this flag, and the result is checked after the loop.
        lengthReq  =  (password.length()>=8?true :false); //长度至少8位

        for (int i = 0; i < password.length(); i++) {  //循环，逐个验证password里的每个字符
            if (Character.isDigit(password.charAt(i)))   //调用Character.isDigit()方法判断某个字符是否为数字
            {
                isDigit = true;
            } else if (Character.isLowerCase(password.charAt(i)))   //调用Character.islowerCase()方法判断某个字符是否为小写字
            {
                isLower = true;
            } else if (Character.isUpperCase(password.charAt(i)))   //调用Character.isUpperCase()方法判断某个字符是否为大写字母
            {
                isUpper = true;
            }
        }

        if (!isDigit || !isLower || !isUpper||!lengthReq)   //如果密码不是数字、大小写字母混合或长度不足，返回false
        {
            return false;
        }

        return true;   //如果密码中包含数字、大小写字母且长度足够，返回true
    }


    /**
     * Clears the account, code and password fields and cancels any countdown. It then returns the
     * send button to disabled grey with iScomplete true, so a code requested on one tab cannot
     * carry over to the other. The branches then switch the visible underline, icon, area code,
     * input type and hint.
     */
    public void setTabView() {
        phoneNumberEdt.setText("");
        codeEdt.setText("");
        pwdEdt.setText("");

        SendBtn.removeCountDown();
        iScomplete=true;
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
        SendBtn.setText(R.string.RegisterVC_GetVerification);

        if (tabMark == 1) {
            emailStr =phoneNumberEdt.getText().toString().trim();
            //手机号
            Phone_View.setVisibility(View.VISIBLE);
            Email_View.setVisibility(View.INVISIBLE);
            Acount_ImageView.setImageResource(R.mipmap.register_phone);
            AreaCode.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
            // Phone mode shows the area code prefix and its divider and uses a phone keypad.
            phoneNumberEdt.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneNumberEdt.setHint(R.string.RegisterVC_InputPhoneNumber);

        } else {
            phoneStr =phoneNumberEdt.getText().toString().trim();
            //邮箱
            Phone_View.setVisibility(View.INVISIBLE);
            Email_View.setVisibility(View.VISIBLE);
            Acount_ImageView.setImageResource(R.mipmap.register_email);
            // Email mode hides the area code and divider, since emails are sent without a zone.
            AreaCode.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
            phoneNumberEdt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            phoneNumberEdt.setHint(R.string.RegisterVC_InputEmail);
        }
    }


    public void register() {

        // Username and LoginName both take the raw account text, and only the code is trimmed. The
        // phone form adds the stored zone, and the email form sends codeType 1 to match the code
        // requested in sendEmailCode.
        if (tabMark == 1) {
            RegisterRequestModel registerRequestModel = new RegisterRequestModel();
            registerRequestModel.Username = phoneNumberEdt.getText().toString();
            registerRequestModel.LoginName = phoneNumberEdt.getText().toString();
            registerRequestModel.Password = pwdEdt.getText().toString();
            registerRequestModel.SMSCode = codeEdt.getText().toString().trim();
            registerRequestModel.Zone=globalVariablesp.getInt("AreaCode", 86)+"";
            progressView.show();
            getP().registerPhone(registerRequestModel);
        } else {
            RegisterEmailRequestModel registerEmailRequestModel = new RegisterEmailRequestModel();
            registerEmailRequestModel.Username = phoneNumberEdt.getText().toString();
            registerEmailRequestModel.LoginName = phoneNumberEdt.getText().toString();
            registerEmailRequestModel.Password = pwdEdt.getText().toString();
            registerEmailRequestModel.SMSCode = codeEdt.getText().toString().trim();
            registerEmailRequestModel.codeType= 1;
            progressView.show();
            getP().registerEmail(registerEmailRequestModel);
        }

    }

    public void findPassword() {

        if (tabMark == 1) {
            // The phone reset sends the new password as NewPass with the stored zone; here the SMS
            // code is sent without trimming.
            ChangePasswordNeedSMSCodeModel passwordModel = new ChangePasswordNeedSMSCodeModel();
            passwordModel.LoginName = phoneNumberEdt.getText().toString();
            passwordModel.NewPass = pwdEdt.getText().toString();
            passwordModel.SMSCode = codeEdt.getText().toString();
            passwordModel.Zone=globalVariablesp.getInt("AreaCode",86)+"";
            progressView.show();
            getP().forgotPwdPhone(passwordModel);

        } else {
            // The email reset puts the password in both Password and NewPass, with codeType 3 to
            // match the reset code request.
            RegisterEmailRequestModel registerEmailRequestModel = new RegisterEmailRequestModel();
            registerEmailRequestModel.Username = phoneNumberEdt.getText().toString();
            registerEmailRequestModel.LoginName = phoneNumberEdt.getText().toString();
            registerEmailRequestModel.Password = pwdEdt.getText().toString();
            registerEmailRequestModel.NewPass = pwdEdt.getText().toString();
            registerEmailRequestModel.SMSCode = codeEdt.getText().toString().trim();
            registerEmailRequestModel.codeType= 3;
            progressView.show();
            getP().forgotPwdEmail(registerEmailRequestModel);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored area code with a plus sign, e.g. "+86" when none is saved. It runs on
        // every resume, so a choice made on the area code screen appears on return.
        AreaCode.setText("+"+globalVariablesp.getInt("AreaCode", 86));
    }

    public void showError(NetError error){
        // Always shows the generic network failure text; the NetError details are not displayed.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(RegisterReturnModel model) {
        // On State 0, the server message plays as a success animation. When it ends, the trimmed
        // account (as both LoginName and UserName) and the trimmed password are saved to shared
        // preferences, and the screen closes. Otherwise the server message is shown as a failure
        // and the form stays as it is.
        if (model.State == 0) {
            progressView.success(model.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            globalVariablesp.putString("LoginName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("UserName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("pwd",pwdEdt.getText().toString().trim());
                            Router.pop(context);
                        }
                    });
        }else {
            progressView.failed(model.Message);
        }
    }

    /**********处理忘记密码数据返回**********/
    public void showForgotPwdData(StateModel model) {
        // Same save-and-close flow as showData, but it also calls stopJPush and sets result code
        // 100 before closing, so the caller can react to the reset.
        if (model.State == 0) {
            progressView.success(model.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            globalVariablesp.putString("LoginName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("UserName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("pwd",pwdEdt.getText().toString().trim());
                            App.getInstance().stopJPush();
                            Intent intent = new Intent();
                            setResult(100,intent);
                            Router.pop(context);
                        }
                    });
        }else {
            progressView.failed(model.Message);
        }
    }

    /**********处理邮箱注册数据返回**********/
    public void showRegisterEmailData(StateModel model) {
        // Email registration success saves the credentials and returns result 100, without calling
        // stopJPush.
        if (model.State == 0) {
            progressView.success(model.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            globalVariablesp.putString("LoginName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("UserName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("pwd",pwdEdt.getText().toString().trim());
                            Intent intent = new Intent();
                            setResult(100,intent);
                            Router.pop(context);
                        }
                    });
        }else {
            progressView.failed(model.Message);
        }
    }

    /**********处理邮箱忘记密码数据返回**********/
    public void showForgotPwdEmailData(StateModel model) {
        // Email reset success calls stopJPush before saving the credentials, then returns result
        // 100 like the phone reset.
        if (model.State == 0) {
            progressView.success(model.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            App.getInstance().stopJPush();
                            globalVariablesp.putString("LoginName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("UserName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("pwd",pwdEdt.getText().toString().trim());
                            Intent intent = new Intent();
                            setResult(100,intent);
                            Router.pop(context);
                        }
                    });
        }else {
            progressView.failed(model.Message);
        }
    }

    public void showCodeData(StateModel model) {
        // Only reports the code request result; the send button and iScomplete are left as they
        // are, and the countdown listener restores them.
        if (model.State == 0) {     //验证码获取成功
            progressView.success(model.Message);
        }else {
            progressView.failed(model.Message);
        }
    }

}
