/*
 * Lets the user set a new login password (type "3") or withdrawal password (type "4"), chosen by
 * the "type" intent extra, by typing it twice and entering a code asked for from the server.
 * onResume relabels the form and fixes the request value code ("1" or "2") from type. The code
 * button requests a code with that value and starts a countdown on btnYzm. The OK button checks
 * that both fields match, fills map and posts it through showData, which closes the screen on
 * success. Both click paths depend on type, code and map as set in onResume.
 */
package com.qp.pintianxia.activity;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.TimerCountUtils;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置登录密码 / 提现密码
 */
public class PasswordActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.ll_bank_num)
    LinearLayout llBankNum;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.ed_yzm)
    EditText edYzm;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;

    /**
     * Countdown shown on btnYzm after a code request succeeds; it is created only while
     * TimerCountUtils.status is false, so a countdown already running is not restarted.
     */
    private CountDownTimer timer;

    /**
     * Read from the intent on each onResume; "3" and "4" pick the two forms, and any other value
     * keeps the layout's labels, leaves code unset and makes the OK button do nothing.
     */
    private String type;
    /**
     * Request parameters for showData; recreated empty in onResume and filled just before each
     * post, with repeated posts overwriting the same three keys.
     */
    private HashMap<String, String> map;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected int getListViewId() {
        return 0;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * One value used twice: as the "type" form field on OK and as the argument to editPwdSendCode.
     * It is "1" for the login-password form and "2" for the withdrawal-password form.
     */
    private String code;


    @Override
    protected void onResume() {
        super.onResume();
        // setOnClickListener replaces any earlier listener, so setting it again on each resume
        // still leaves a single back handler.
        titleBar.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        if (type.equals("3")) {
            titleBar.setTitle("设置登录密码");
            text1.setText("新密码");
            text2.setText("确认密码");
            text3.setText("验证码");
            edName.setHint("请输入新密码");
            edPhone.setHint("请确认新密码");
            edYzm.setHint("请输入验证码");

            llBankNum.setVisibility(View.VISIBLE);
            code = "1";
        } else if (type.equals("4")) {
            titleBar.setTitle("设置提现密码");
            text1.setText("新密码");
            text2.setText("确认密码");
            text3.setText("验证码");
            edName.setHint("请输入新密码");
            // setFilters replaces any filters from the layout, so both withdrawal-password fields
            // accept at most 6 characters; the login-password form sets no limit.
            edName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edPhone.setHint("请确认密码");
            edPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edYzm.setHint("请输入验证码");

            llBankNum.setVisibility(View.VISIBLE);
            code = "2";
        }
        // A fresh map on each resume drops parameters left from an earlier visit.
        map = new HashMap<>();
    }

    @OnClick({R.id.btn_ok, R.id.btn_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (type.equals("3")) {
                    // An exact string compare, so two empty fields also match and are sent. Both
                    // branches do the same work and differ only in the code value set in onResume.
                    if (edPhone.getText().toString().equals(edName.getText().toString())) {
                        map.put("newpwd", edPhone.getText().toString());
                        map.put("type", code);
                        map.put("code", edYzm.getText().toString());
                        // Posts map to the "userPwdEdit" endpoint; the screen stays open unless
                        // the post succeeds.
                        showData("userPwdEdit");
                    } else {
                        ToastUtils.showToast("两次密码不相同");
                    }
                } else if (type.equals("4")) {
                    if (edPhone.getText().toString().equals(edName.getText().toString())) {
                        map.put("newpwd", edPhone.getText().toString());
                        map.put("type", code);
                        map.put("code", edYzm.getText().toString());
                        showData("userPwdEdit");
                    } else {
                        ToastUtils.showToast("两次密码不相同");
                    }
                }
                break;
            case R.id.btn_yzm:
                // Both callbacks close this dialog, so it does not stay up after a failed request.
                showLoadingDialog();
                RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).editPwdSendCode(code)
                        .enqueue(new MyCall<APIResponse>() {
                            @Override
                            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                                // The server's message is toasted whether or not a new countdown
                                // starts.
                                if (!TimerCountUtils.status) {
                                    timer = TimerCountUtils.getTimer(btnYzm, mContext);
                                    timer.start();
                                }
                                ToastUtils.showToast(response.body().getMsg());
                                closeLoadingDialog();
                            }

                            @Override
                            protected void onError(Call<APIResponse> call, Throwable e) {
                                closeLoadingDialog();
                                // MyCall hands every failure on as a ResultException, so its
                                // message is shown.
                                if (e instanceof ResultException) {
                                    ToastUtils.showToast(((ResultException) e).getMsg());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Sends map to the named endpoint through apiResponse and keeps the request in the inherited
     * call field. On success the message is toasted and the screen closes. On error the form stays
     * filled so the user can retry, and a message appears only for a ResultException.
     */
    private void showData(String url){
        showLoadingDialog();
        call =  RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                .apiResponse(url, map);
        call.enqueue(new MyCall<APIResponse>() {
            @Override
            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                ToastUtils.showToast(response.body().getMsg());
                finish();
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
    }
}
