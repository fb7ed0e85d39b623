/*
 * Reuses the voucher layout, hides its count and date rows, and fills order id, amount and pickup
 * code from the Data passed as "data". Confirm sends that pickup code to biz/quan/set. On error
 * "0" it posts RefreshEvent "out_deliver_order_one" so OutDeliverManagerActivity reloads its
 * current tab, then toasts and finishes. Other outcomes only toast, and the screen stays open.
 */
package com.aldabex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.model.Waimai;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the pickup order of the "data" extra and, on confirm, redeems its pickup code.
 */
public class WaimaiResumeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when no "data" extra came in; confirm then does nothing.
     */
    private Waimai waimai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_resume);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.确认消费);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // These rows belong to vouchers and have no counterpart on a pickup order.
        findViewById(R.id.tv_num).setVisibility(View.GONE);
        findViewById(R.id.tv_date).setVisibility(View.GONE);
        Data data = (Data) getIntent().getSerializableExtra("data");
        // Without data the texts from the layout stay as they are.
        if (data != null) {
            waimai = data.waimai;
            ((TextView) findViewById(R.id.tv_tuan_title)).setText(getString(R.string.订单号) + waimai.order_id);
            ((TextView) findViewById(R.id.tv_price)).setText("￥" + waimai.amount);
            ((TextView) findViewById(R.id.tv_code)).setText(getString(R.string.取货码) + waimai.number);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click other than confirm, back and cancel alike, just closes the screen.
        if (view.getId() != R.id.tv_confirm) {
            finish();
        } else if (waimai != null) {
            // The code redeemed is the one shown from the order, not typed by the user.
            requestCode(waimai.number);
        }
    }

    public void requestCode(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/quan/set", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse res = response.body();
                // A null body is reported as a network error and the screen stays open.
                if (res == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (res.error.equals("0")) {
                    // Posted before finish() so the order list refreshes while this screen closes.
                    EventBus.getDefault().post(new RefreshEvent("out_deliver_order_one"));
                    MyToast.getInstance().showToast(getString(R.string.核销成功), SuperToast.Background.BLUE);
                    finish();
                } else {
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
}
