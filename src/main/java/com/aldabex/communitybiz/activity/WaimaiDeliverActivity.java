/*
 * A screen for managing the shop's delivery business: it loads the shop's info from the server,
 * shows its logo and title, and opens the settings screen chosen from its menu rows. onCreate
 * binds the views and calls initData, which registers on the default EventBus and makes the first
 * request. requestData stores the reply in dataInfo, which the shop-info and delivery-type rows
 * pass on to the screens they open. A RefreshEvent with the message "out_deliver_info" repeats the
 * request, and onDestroy unregisters so the activity receives no more events.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyGlideUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaimaiDeliverActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.ll_deliver_shop_info)
    LinearLayout llDeliverShopInfo;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_deliver_manager)
    LinearLayout llDeliverManager;
    @BindView(R.id.ll_product_cate_manager)
    LinearLayout llProductCateManager;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.ll_evaluation_manager)
    LinearLayout llEvaluationManager;
    @BindView(R.id.ll_song_manager)
    LinearLayout llSongManager;
    @BindView(R.id.ll_discount_setting)
    LinearLayout llDiscountSetting;
    @BindView(R.id.ll_deliver_type_setting)
    LinearLayout llDeliverTypeSetting;
    /**
     * Null until the first successful reply, and replaced by each later one. The shop-info row
     * passes it as a Serializable extra, so it is null there if tapped before the load ends.
     */
    public Data dataInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_deliver);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // Registering here, before any request, means a refresh event posted while this screen is
        // alive reaches onEventMainThread. It pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.外送管理);
        requestData();
    }


    public void requestData() {
        // The request body is an empty JSON object, "{}", so the call sends no parameters.
        JSONObject object = new JSONObject();
        String data = object.toString();
        CustomLoadingIndicatorDialog.showProgressDialog(WaimaiDeliverActivity.this);
        Call<BizResponse> apply = HttpUtils.requestData("biz/waimai/info", data);
        apply.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The loading dialog is dismissed first in both callbacks, so it closes whatever
                // the outcome.
                CustomLoadingIndicatorDialog.dismiss();
                // body() is null on a non-2xx reply.
                final BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    // Runs only when error is "0", so a failed reload keeps the previous dataInfo,
                    // logo and title. The logo URL is a fixed prefix joined with the path in
                    // dataInfo.logo.
                    dataInfo = bizResponse.data;
                    MyGlideUtils.setImg(WaimaiDeliverActivity.this, ivShop, "http://files.example/attachs/" + dataInfo.logo);
                    tvShopInfo.setText(dataInfo.title);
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

    @OnClick({R.id.title_back, R.id.ll_deliver_shop_info, R.id.ll_deliver_manager, R.id.ll_product_cate_manager,
            R.id.ll_product_manager, R.id.ll_evaluation_manager, R.id.ll_song_manager, R.id.ll_discount_setting
            , R.id.ll_deliver_type_setting})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_deliver_shop_info:
                intent.setClass(this, BasicInfoActivity.class);
                // dataInfo goes in under the key "data" as a Serializable, so the receiving screen
                // must read it with that key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", dataInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_deliver_manager:
                intent.setClass(this, OutDeliverManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_product_cate_manager:
                intent.setClass(this, ProductCategoryManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                intent.setClass(this, OutDeliverProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_evaluation_manager:
                intent.setClass(this, OutDeliverEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_song_manager:
                intent.setClass(this, PeiSongManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_discount_setting:
                intent.setClass(this, OutDeliverDiscountSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deliver_type_setting:
                intent.setClass(this, OutDeliverTypeSelectActivity.class);
                // Before dataInfo has loaded this passes no type.
                intent.putExtra("tmpl_type", dataInfo == null ? null : dataInfo.tmpl_type);
                startActivity(intent);
                break;
        }
    }


    /**
     * Runs for every RefreshEvent posted while this activity is registered. Only the message
     * "out_deliver_info" reloads the shop info; any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent e) {
        if (e.getmMsg().equals("out_deliver_info")) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the bus's reference to this activity, so no event reaches it after
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
