/*
 * Withdrawal screen: it shows the amount passed in the "money" intent extra, loads the shop's bank
 * account, and submits a withdrawal of a typed amount with a password. onCreate binds the views
 * and then calls initView, which registers with EventBus and makes the first bank request through
 * getInfo. onClick routes the four clickable views: back, bank setup, forgot password, and
 * confirm, which validates input and calls requestData. A "bank_refresh" RefreshEvent reloads the
 * bank info with a dialog, and onDestroy unregisters from EventBus.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.Bank;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.ll_withdraw_info)
    RelativeLayout llWithdrawInfo;
    @BindView(R.id.et_draw_money)
    EditText etDrawMoney;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;

    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;

    /**
     * Null until the first successful getInfo reply; it is replaced on each later successful
     * reload.
     */
    Bank bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must come before initView, which writes to titleName and tvAmount.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Posts {"money": ..., "passwd": ...} to the reg_cash endpoint; a success reply closes the
     * screen, and any other outcome shows a toast and leaves the form as it is.
     */
    public void requestData(String money, String passwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("money", money);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> biz = HttpUtils.requestData("biz/shop/money/reg_cash", data);
        // Confirm stays off until the reply, so one tap sends one withdrawal.
        btConfirm.setEnabled(false);
        biz.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Re-enabled first, so a success reply, an error reply and an empty body all
                // restore the button.
                btConfirm.setEnabled(true);
                // Retrofit gives a null body for a non-success HTTP status, and that case is shown
                // as a network error.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast("网络异常", SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast("确认提现成功", SuperToast.Background.BLUE);
                    finish();
                } else
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                btConfirm.setEnabled(true);
                MyToast.getInstance().showToast("网络异常", SuperToast.Background.GRAY);
            }
        });
    }

    private void initView() {
        EventBus.getDefault().register(this);
        titleName.setText(R.string.资金提现);
        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        tvAmount.setText(money);

        getInfo(false);

    }

    /**
     * show only decides whether a dialog is shown; the initial load passes false, and every reply
     * hides both the inline loading views and the dialog.
     */
    public void getInfo(boolean show) {
        JSONObject object = new JSONObject();
        // The request body is an empty JSON object, "{}", so the call sends no parameters.
        String data = object.toString();
        if (show) {
            CustomLoadingIndicatorDialog.showProgressDialog(WithdrawActivity.this);
        }
        Call<BizResponse> biz = HttpUtils.requestData("biz/shop/shop/my_bank", data);
        biz.enqueue(new Callback<BizResponse>() {


            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                hidenProgeress();
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    bank = data.my_bank;
                    // Persists the account in Hawk under the key "bank" as well as keeping it in
                    // the field.
                    Hawk.put("bank", bank);
                    // If either the account type or the number is empty, a selection prompt is
                    // shown and tvBankName keeps its previous text.
                    if (TextUtils.isEmpty(bank.account_type) || TextUtils.isEmpty(bank.account_number)) {
                        tvNameType.setText("请点击选择");
                    } else {
                        tvBankName.setText(bank.account_type);
                        // The name and number are joined with no separator, so name "A" and number
                        // "1234" display as "A1234".
                        tvNameType.setText(bank.account_name + bank.account_number);
                    }
                } else
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hidenProgeress();
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Handles all four views that the binder wired to onClick, told apart by id.
     */
    @OnClick({R.id.title_back, R.id.ll_withdraw_info, R.id.forget_pwd, R.id.bt_confirm})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_withdraw_info:
                intent.setClass(WithdrawActivity.this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_pwd:
                intent.setClass(WithdrawActivity.this,ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_confirm:
                // Both inputs are trimmed, so whitespace-only input counts as empty and is
                // rejected with a toast.
                String money = etDrawMoney.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(password)) {
                    requestData(money, password);
                } else {
                    MyToast.getInstance().showToast("请填写完资料", SuperToast.Background.GRAY);
                }
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posts the event, whatever
     * the method name says.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent r) {

        String msg = r.getmMsg();
        // Every message other than "bank_refresh" is ignored.
        if (msg.equals("bank_refresh")) {
            getInfo(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the event bus drops its reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the inline loading overlay and its indicator; it does not show them again.
     */
    public void hidenProgeress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }
}
