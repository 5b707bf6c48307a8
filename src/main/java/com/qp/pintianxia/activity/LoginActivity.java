/*
 * Runs the login screen: it requires the user to accept the terms, asks the server whether an
 * update is due, reuses a saved session, and otherwise signs in by password or by SMS code. On
 * each resume it reads the stored consent flag. Without consent it shows a blocking terms dialog.
 * With consent it runs the version check and, when no update is forced, calls login() to reuse the
 * saved uid and token. A manual login in onViewClicked writes the same islogin, uid and toke keys
 * that login() reads, and fills the shared APP fields before opening MainActivity.
 */
package com.qp.pintianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.bean.LoginBean;
import com.qp.pintianxia.bean.UpDateBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.SpUtils;
import com.qp.pintianxia.utils.StatusBarUtil;
import com.qp.pintianxia.utils.StringUtils;
import com.qp.pintianxia.utils.TimerCountUtils;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {


    @BindView(R.id.text_mima)
    TextView textMima;
    @BindView(R.id.view_mima)
    View viewMima;
    @BindView(R.id.text_duanxin)
    TextView textDuanxin;
    @BindView(R.id.view_duanxin)
    View viewDuanxin;
    @BindView(R.id.ed_phone)
    EditText edPhone;

    /**
     * Only one of these two input rows is visible at a time; onViewClicked swaps them together
     * with the mima mode, tab colours and underlines.
     */
    @BindView(R.id.ll_mima_number)
    LinearLayout llMimaNumber;
    @BindView(R.id.ll_duanxin_number)
    LinearLayout llDuanxinNumber;
    /**
     * The login button; it is disabled while a login request is in flight and enabled again in
     * both callbacks.
     */
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Checkbox-style image whose icon reflects isTishi: icon_tishi_s when accepted, icon_tishi_n
     * when not.
     */
    @BindView(R.id.image_tishi)
    ImageView imageTishi;
    @BindView(R.id.ed_mima_number)
    EditText edMimaNumber;
    @BindView(R.id.ed_duanxin_number)
    EditText edDuanxinNumber;
    @BindView(R.id.text_duanxin_ma)
    TextView textDuanxinMa;
    @BindView(R.id.text_tishi)
    TextView textTishi;

    /**
     * Login mode: "1" sends phone plus password, "2" sends phone plus SMS code; it starts as "1",
     * so pay uses the password request until the SMS tab is tapped.
     */
    private String mima = "1";
    private boolean isLogin = false;
    /**
     * Terms consent; reloaded from the isTishi preference on every resume and required before pay
     * will send any login request.
     */
    private boolean isTishi = false;
    /**
     * Created lazily by showLoadingDialog and set back to null by closeLoadingDialog, so each load
     * normally gets a fresh dialog.
     */
    private LoadingDialog loadingDialog;
    private CountDownTimer timer;

    /**
     * Terms dialog; built once and kept in this field, so later resumes without consent only show
     * it again.
     */
    private AlertDialog dialog;
    /**
     * Replaced with a new builder on each version response that needs an update dialog.
     */
    private AlertDialog.Builder builder;
    private View inflate;

    /**
     * Stays null if the package lookup throws, and is then sent as null in the version request.
     */
    private String versionName;
    private TextView tv_customMultiHyperLink;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance closes
        // before binding. Finishing inside onCreate sends the activity to destruction without
        // onResume, so the unbound views are never used.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Must run before any view field is used; onResume depends on it.
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
    }

    /**
     * Runs on every return to the screen, not only at start, so the agreement text, consent check,
     * version request and auto-login are all repeated each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // In this 18-character string, 用户协议 sits at indices 9–12, 和 at 13 and 隐私政策 at 14–17. The
        // end-exclusive ranges 9–13 and 14–18 therefore cover exactly those two words, and any
        // edit to the text must move them.
        SpannableString spannableString = new SpannableString("我已详细阅读并同意用户协议和隐私政策");

//        UnderlineSpan(底部横线)
        spannableString.setSpan(new UnderlineSpan(), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the user agreement page under Host.HOST through an ACTION_VIEW intent, which is
        // usually handled by a browser.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Host.HOST + "/UserAgreement.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Red colour and underline on the same range make the clickable words look like links.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second link range, 14–18, for the privacy policy; it is styled the same way as the
        // agreement.
        spannableString.setSpan(new UnderlineSpan(), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Host.HOST + "/UserPrivacy.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        }, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //让TextView能够响应点击事件
        textTishi.setMovementMethod(LinkMovementMethod.getInstance());
        // Without the LinkMovementMethod set just above, the ClickableSpans would draw but never
        // receive taps.
        textTishi.setText(spannableString);
        // The default false means a fresh install always starts without consent and gets the terms
        // dialog.
        isTishi = SpUtils.getBoolean(this, "isTishi", false);
        if (!isTishi) {
            Glide.with(LoginActivity.this).load(R.mipmap.icon_tishi_n).into(imageTishi);
        } else {
            Glide.with(LoginActivity.this).load(R.mipmap.icon_tishi_s).into(imageTishi);
        }
        // The no-consent branch only shows the terms dialog; no version check or auto-login
        // happens until consent is stored.
        if (!isTishi) {
            inflate = LayoutInflater.from(this).inflate(R.layout.dialog_tishi, null);
            // Only the first resume without consent builds the dialog; later ones reuse the stored
            // instance.
            if (dialog == null) {
                dialog = new AlertDialog.Builder(this, R.style.dialog)
                        .setView(inflate)
                        .setCancelable(true)
                        .create();
                TextView tvOk = inflate.findViewById(R.id.tv_ok);
                TextView tvCan = inflate.findViewById(R.id.tv_cansle);
                // The OK button only closes the dialog and does not record consent; consent is
                // stored only by tapping image_tishi.
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Declining sends the user to the home screen; this activity is not finished, so
                // returning resumes it and the dialog appears again.
                tvCan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        startActivity(home);
                        dialog.dismiss();
                    }
                });

                // Zero decor padding plus MATCH_PARENT width stretches the dialog across the
                // screen, centred vertically.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);//设置宽度
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                tv_customMultiHyperLink = inflate.findViewById(R.id.tv_tx);
                // Uses the longer consent text, whose own link ranges are computed in
                // getClickableSpan.
                tv_customMultiHyperLink.setText(getClickableSpan());
                tv_customMultiHyperLink.setMovementMethod(LinkMovementMethod.getInstance());
                // This call overrides the earlier setCancelable(true), so the back key and outside
                // taps cannot close the dialog; only its two buttons can.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                dialog.show();
            }
        } else {
            // Consent is stored, so the app asks the server about updates first, and auto-login
            // waits on the answer.
            try {
                versionName = getVersionName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<String, String> mapparam = new HashMap<String, String>();
            // The installed version name and type "0" are sent as the version request parameters.
            mapparam.put("version_no", versionName);
            mapparam.put("type", "0");
            RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                    .version(mapparam)
                    .enqueue(new MyCall<APIResponse<UpDateBean>>() {
                        @Override
                        public void onSuccess(Call<APIResponse<UpDateBean>> call, Response<APIResponse<UpDateBean>> response) {
                            UpDateBean upDateBean = response.body().getData();
                            // force "0" is an optional update. The positive button opens the
                            // download URL without logging in, and the negative button continues
                            // with login().
                            if (upDateBean.getForce().equals("0")) {
                                builder = new AlertDialog.Builder(LoginActivity.this)
                                        .setIcon(R.mipmap.ic_launcher)
                                        .setTitle("小惊喜版本更新")
                                        .setMessage(upDateBean.getDetail())
                                        // 积极
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse(upDateBean.getUrl());
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        })
                                        // 消极
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                builder.create().dismiss();
                                                login();
                                            }
                                        });
                                builder.create().show();
                            } else if (upDateBean.getForce().equals("1")) {
                                builder = new AlertDialog.Builder(LoginActivity.this)
                                        .setIcon(R.mipmap.ic_launcher)
                                        .setTitle("小惊喜版本更新")
                                        .setMessage(upDateBean.getDetail())
                                        // 积极
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse(upDateBean.getUrl());
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        });
                                builder.setCancelable(false);
                                builder.create().show();
                            } else {
                                // Any other force value means no update dialog, so the saved
                                // session is tried at once.
                                login();
                            }

                        }

                        @Override
                        public void onError(Call<APIResponse<UpDateBean>> call, Throwable e) {
                            // MyCall hands every failure on as a ResultException, so its message
                            // is shown, and auto-login is not attempted.
                            if (e instanceof ResultException) {
                                ToastUtils.showToast(((ResultException) e).getMsg());
                            }
                        }
                    });
        }

    }

    /**
     * 获取当前版本名称
     */
    private String getVersionName() throws Exception {
        // 包管理器
        PackageManager packageManager = getPackageManager();
        // Flags 0 asks for no extra package data; a lookup failure propagates to the catch in
        // onResume.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Restores a saved session without a network call. It needs islogin true and non-empty uid and
     * toke; if any is missing it returns silently and the user stays here to sign in.
     */
    public void login() {
        isLogin = SpUtils.getBoolean(this, "islogin", false);
        if (isLogin) {
            String uid = SpUtils.getString(this, "uid", "");
            String toke = SpUtils.getString(this, "toke", "");
            if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(toke)) {
                // The shared APP fields are filled before MainActivity starts, so it has the uid
                // and token from the first frame.
                APP.uid = uid;
                APP.Token = toke;
                startActivity(new Intent().setClass(this, MainActivity.class));
                finish();
            }
        }
    }

    /**
     * One handler for the tab switches, the login button, the SMS code button and the consent
     * toggle, dispatched by view id.
     */
    @OnClick({R.id.text_duanxin_ma, R.id.ll_mima, R.id.ll_duanxin, R.id.pay, R.id.image_tishi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches to password mode: the password row, label colour and underline change
            // together with mima.
            case R.id.ll_mima://密码点击
                mima = "1";
                llMimaNumber.setVisibility(View.VISIBLE);
                llDuanxinNumber.setVisibility(View.GONE);
                textMima.setTextColor(getResources().getColor(R.color.black));
                textDuanxin.setTextColor(getResources().getColor(R.color.c_999999));
                viewMima.setVisibility(View.VISIBLE);
                viewDuanxin.setVisibility(View.GONE);
                break;
            // Switches to SMS mode; mima "2" sends the next pay tap to mobileLogin.
            case R.id.ll_duanxin://短信登陆点击
                llMimaNumber.setVisibility(View.GONE);
                llDuanxinNumber.setVisibility(View.VISIBLE);
                textMima.setTextColor(getResources().getColor(R.color.c_999999));
                textDuanxin.setTextColor(getResources().getColor(R.color.black));
                viewMima.setVisibility(View.GONE);
                viewDuanxin.setVisibility(View.VISIBLE);
                mima = "2";
                break;
            case R.id.pay://账号登陆
                // Without consent, no request is sent, whatever the form contents.
                if (!isTishi) {
                    ToastUtils.showToast("请先同意服务条款再进行登录");
                    return;
                } else {
                    if (mima.equals("1")) {
                        if (!StringUtils.isEmpty(edPhone.getText().toString()) && !StringUtils.isEmpty(edMimaNumber.getText().toString())) {
                            // The button is disabled before enqueueing so repeated taps cannot
                            // start parallel logins; both callbacks enable it again.
                            pay.setEnabled(false);
                            showLoadingDialog();
                            RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                                    .login(edPhone.getText().toString(), edMimaNumber.getText().toString())
                                    .enqueue(new MyCall<APIResponse<LoginBean>>() {
                                        @Override
                                        protected void onSuccess(Call<APIResponse<LoginBean>> call, Response<APIResponse<LoginBean>> response) {
                                            closeLoadingDialog();
                                            // The server message is shown even on success. The
                                            // token and uid go both to the APP fields and to
                                            // preferences.
                                            LoginBean loginBean = response.body().getData();
                                            ToastUtils.showToast(response.body().getMsg());
                                            APP.Token = loginBean.getToken();
                                            APP.uid = loginBean.getUid();
                                            // These keys match the ones login() reads, so the next
                                            // launch with consent signs in without the form.
                                            SpUtils.putBoolean(LoginActivity.this, "islogin", true);
                                            SpUtils.putString(LoginActivity.this, "uid", loginBean.getUid());
                                            SpUtils.putString(LoginActivity.this, "toke", loginBean.getToken());
                                            startActivity(new Intent().setClass(LoginActivity.this, MainActivity.class));
                                            pay.setEnabled(true);
                                            finish();
                                            // A second close is harmless: closeLoadingDialog
                                            // returns early once the dialog is gone.
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        protected void onError(Call<APIResponse<LoginBean>> call, Throwable e) {
                                            // On failure the button is enabled again, and only
                                            // ResultException messages reach the user.
                                            pay.setEnabled(true);
                                            closeLoadingDialog();
                                            if (e instanceof ResultException) {
                                                ToastUtils.showToast(((ResultException) e).getMsg());
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showToast("账号密码不可为空");
                        }
                    } else {
                        // SMS login uses the same storage and navigation as password login; only
                        // the request and the second field differ.
                        if (!StringUtils.isEmpty(edPhone.getText().toString()) && !StringUtils.isEmpty(edDuanxinNumber.getText().toString())) {
                            pay.setEnabled(false);
                            showLoadingDialog();
                            RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                                    .mobileLogin(edPhone.getText().toString(), edDuanxinNumber.getText().toString())
                                    .enqueue(new MyCall<APIResponse<LoginBean>>() {
                                        @Override
                                        protected void onSuccess(Call<APIResponse<LoginBean>> call, Response<APIResponse<LoginBean>> response) {
                                            closeLoadingDialog();
                                            LoginBean loginBean = response.body().getData();
                                            ToastUtils.showToast(response.body().getMsg());
                                            APP.Token = loginBean.getToken();
                                            APP.uid = loginBean.getUid();
                                            SpUtils.putBoolean(LoginActivity.this, "islogin", true);
                                            SpUtils.putString(LoginActivity.this, "uid", loginBean.getUid());
                                            SpUtils.putString(LoginActivity.this, "toke", loginBean.getToken());
                                            startActivity(new Intent().setClass(LoginActivity.this, MainActivity.class));
                                            pay.setEnabled(true);
                                            finish();
                                        }

                                        @Override
                                        protected void onError(Call<APIResponse<LoginBean>> call, Throwable e) {
                                            pay.setEnabled(true);
                                            closeLoadingDialog();
                                            if (e instanceof ResultException) {
                                                ToastUtils.showToast(((ResultException) e).getMsg());
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showToast("账号验证码不可为空");
                        }
                    }

                }
                break;
            case R.id.text_duanxin_ma://获取验证码
                // Empty input and an invalid format get separate messages and return before any
                // loading dialog is shown.
                if (StringUtils.isEmpty(edPhone.getText().toString())) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNumberValid(edPhone.getText().toString())) {
                    ToastUtils.showToast("手机号格式不正确");
                    return;
                }
                showLoadingDialog();
                RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                        .loginSendCode(edPhone.getText().toString())
                        .enqueue(new MyCall<APIResponse>() {
                            @Override
                            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                                // A countdown on textDuanxinMa starts only when
                                // TimerCountUtils.status is false; otherwise the existing timer
                                // state is left alone.
                                if (!TimerCountUtils.status) {
                                    timer = TimerCountUtils.getTimer(textDuanxinMa, getBaseContext());
                                    timer.start();
                                }
                                ToastUtils.showToast(response.body().getMsg());
                                closeLoadingDialog();
                            }

                            @Override
                            protected void onError(Call<APIResponse> call, Throwable e) {
                                closeLoadingDialog();
                                if (e instanceof ResultException) {
                                    ToastUtils.showToast(((ResultException) e).getMsg());
                                }
                            }
                        });
                break;
            case R.id.image_tishi://提示
                // Toggles consent. Only acceptance is written to preferences.
                if (isTishi) {
                    isTishi = false;
                    Glide.with(LoginActivity.this).load(R.mipmap.icon_tishi_n).into(imageTishi);
                } else {
                    isTishi = true;
                    Glide.with(LoginActivity.this).load(R.mipmap.icon_tishi_s).into(imageTishi);
                    // Unchecking changes only the in-memory flag. The stored value stays true, so
                    // the next onResume reads true and shows the checked icon again.
                    SpUtils.putBoolean(LoginActivity.this, "isTishi", true);
                }
                break;
        }
    }

    /**
     * Builds the dialog only when none is held; the message is set just at creation time.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage("正在加载..");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * The title only applies when a new dialog is created. A dialog still held (one that was not
     * showing when last closed) keeps its earlier message.
     */
    protected void showLoadingDialog(String title) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(title);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * 关闭等待窗口
     */
    protected void closeLoadingDialog() {
        // The null-and-showing check lets callers close twice without error. Dropping the
        // reference makes the next show build a fresh dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 处理超链接
     */
    private SpannableString getClickableSpan() {
        // The newline sits at index 63, so 用户协议 spans 64–67, 和 is 68 and 隐私政策 spans 69–72 of this
        // 73-character text. Editing any text before them shifts every range below.
        String str = "感谢您信任并使用小惊喜App,我们非常重视您的个人信息和隐私保护,为了更好地保障您的个人权益,在您使用我们的产品前,请认真阅读\n用户协议和隐私政策";

        SpannableString spannableString = new SpannableString(str);
//        UnderlineSpan(底部横线)
        spannableString.setSpan(new UnderlineSpan(), 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same agreement link as in onResume, placed on the end-exclusive range 64–68.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Host.HOST + "/UserAgreement.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        }, 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 69, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Privacy policy link on 69–73, where 73 equals the string length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Host.HOST + "/UserPrivacy.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        }, 69, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 69, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
