/*
 * onCreate registers with EventBus and opens the requested tab. showTab() records the tab in
 * status, colours the tab labels, then reloads through requestData(), which posts that status and
 * puts the reply's items into a new adapter for the tab. A RefreshEvent "out_deliver_order_one",
 * posted by WaimaiResumeActivity after a pickup code is redeemed, reloads the current tab.
 * onDestroy unregisters again.
 */
package com.aldabex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.adapter.OutDeliverOrderAdapter;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单管理: the delivery orders of one tab (0 to accept, 1 to deliver, 2 done), each tab with its
 * own OutDeliverOrderAdapter. The "status" extra picks the first tab.
 */
public class OutDeliverManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index order is the status sent to the server: wait is 0, deliver 1, done 2.
     */
    private TextView[] tabs;
    private ListView lvOrder;
    /**
     * The tab on screen; requestData() reads it, so showTab() sets it before reloading.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_manager);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.订单管理);
        findViewById(R.id.title_back).setOnClickListener(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_wait), (TextView) findViewById(R.id.tv_tab_deliver),
                (TextView) findViewById(R.id.tv_tab_done)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        lvOrder = (ListView) findViewById(R.id.lv_order);
        // Registered here and unregistered in onDestroy, so the bus holds no reference to a
        // finished screen.
        EventBus.getDefault().register(this);
        // The default is 0. A value outside 0 to 2 colours no tab orange but is still sent as the
        // status.
        showTab(getIntent().getIntExtra("status", 0));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Matches by identity; the index of the tapped label becomes the new status.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int tab) {
        status = tab;
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab turns bg_orange and every other tab txt_third.
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.bg_orange : R.color.txt_third));
        }
        requestData();
    }

    /**
     * Loads the orders of the shown tab into a new adapter for that tab.
     */
    public void requestData() {
        // Copied into a final local so the callback builds its adapter with the tab this request
        // was made for, even if status changes before the reply.
        final int tab = status;
        JSONObject object = new JSONObject();
        try {
            // A JSONException is only printed and the request still goes out.
            object.put("status", tab);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each callback path dismisses this dialog, success or failure.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/order/order/items", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A null body, such as Retrofit gives for a non-2xx reply, is reported as a
                // network error.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    OutDeliverOrderAdapter adapter = new OutDeliverOrderAdapter(OutDeliverManagerActivity.this, tab);
                    adapter.setDatas(bizResponse.data.items);
                    lvOrder.setAdapter(adapter);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only this message reloads; other RefreshEvents are ignored here.
        if (event.getmMsg().equals("out_deliver_order_one")) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
