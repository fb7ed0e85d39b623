/*
 * Shows one group-ticket order passed in the "data" intent extra and lets the merchant confirm its
 * use. onCreate binds the views and then inData fills title, price, count, code and expiry from
 * the order and its tuan. The confirm click sends tuan.number to "biz/quan/set"; an error value of
 * "0" posts a RefreshEvent("tuan_ok"), shows a toast and closes the screen, while any other value
 * shows the server message and keeps the screen open. Back and cancel simply close it.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.model.Tuan;
import com.aldabex.communitybiz.model.TuanOrder;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.aldabex.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupTickResumeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_tuan_title)
    TextView tvTuanTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Read from the intent in inData; tuan is kept separately because the confirm click needs its
     * number.
     */
    private Data data;
    Tuan tuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_resume);
        // Binding must precede inData, which writes into the bound views.
        ButterKnife.bind(this);
        inData();
    }

    private void inData() {
        titleName.setText(R.string.确认消费);

        Intent intent = getIntent();
        // Without this extra data stays null, the views keep their layout text, tuan stays null
        // and confirm does nothing.
        data = (Data) intent.getSerializableExtra("data");

        if (data != null) {
            TuanOrder quanResult = data.tuan_order;
            tuan = data.tuan;
            tvTuanTitle.setText(quanResult.tuan_title);
            // Price gets a ￥ prefix and count an X prefix, so amount "25.00" and count 2 show as
            // "￥25.00" and "X2".
            tvPrice.setText("￥" + quanResult.amount);
            tvNum.setText("X" + tuan.count);
            tvCode.setText(getResources().getString(R.string.密码2) + tuan.number);
            // ltime is formatted by Utils.convertDate with the given pattern and appended after
            // the expiry label.
            String time = Utils.convertDate(tuan.ltime, "yyyy-MM-dd HH:mm");
            tvDate.setText("有效期至:" + time);
        }
    }

    /**
     * Sends the ticket code as a JSON body of the form {"code": code} and reacts to the server
     * result asynchronously.
     */
    public void requestCode(String code) {
        // 网络请求所需的Json参数
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = object.toString();
        // Shown before enqueue and dismissed first in both callbacks, so it closes on every
        // outcome.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        final Call<BizResponse> bizResponseCall = HttpUtils.requestData("biz/quan/set", json);
        bizResponseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                // Retrofit gives a null body for unsuccessful HTTP responses, which is reported
                // like a network failure.
                BizResponse res = response.body();
                if (res == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                if (res.error.equals("0")) {
                    // Posted before finish so subscribers on other screens can reload while this
                    // one closes.
                    EventBus.getDefault().post(new RefreshEvent("tuan_ok"));
                    MyToast.getInstance().showToast(getString(R.string.核销成功), SuperToast.Background.BLUE);
                    finish();
                } else {
                    // The screen stays open on a server-side error so the merchant can read the
                    // message and retry.
                    MyToast.getInstance().showToast(res.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // tuan is null when no order was passed in, so the click is ignored rather than
                // sending a request.
                if (tuan != null) {
                    requestCode(tuan.number);
                }
                break;
        }
    }
}
