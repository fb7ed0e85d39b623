/*
 * Runs the shop settings screen. It loads the shop info from the server when it starts and again
 * after the matching RefreshEvents, shows the shop logo and title, and opens a separate screen for
 * each settings row. requestInfo stores the response in datas and verify, and onClick reads those
 * fields, so a row opened before the first successful load passes null. The activity registers
 * with EventBus in initView and unregisters in onDestroy.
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
import com.aldabex.communitybiz.model.Verify;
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

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.ll_base_material)
    LinearLayout llBaseMaterial;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_verify_identity)
    LinearLayout llVerifyIdentity;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.ll_catering_license)
    LinearLayout llCateringLicense;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.ll_bank_setting)
    LinearLayout llBankSetting;
    @BindView(R.id.tv_notice_status)
    TextView tvNoticeStatus;
    @BindView(R.id.ll_notice_manager)
    LinearLayout llNoticeManager;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;

    /**
     * Set from the most recent successful response and replaced on each reload. A failed or error
     * response leaves the previous value in place.
     */
    private Data datas;
    private Data dataInfo;
    /**
     * Copied from datas.verify on each successful load, then passed under the key "verify" to the
     * identity, business license and catering license screens.
     */
    private Verify verify;//认证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Binding has to follow setContentView because the views are looked up in that layout. It
        // has to come before initView, which uses titleName.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Registration lasts until onDestroy, so refresh events posted by the screens this
        // activity opens reach it while it is behind them.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        // Passing true shows the loading dialog during the first load.
        requestInfo(true);
    }

    /**
     * One handler serves the back button, the logo and every settings row. The ids match the
     * listeners the binder attaches. For ll_album the binder also calls the no-argument onClick
     * afterwards.
     */
    @OnClick({R.id.title_back, R.id.iv_shop, R.id.ll_verify_identity, R.id.ll_business_license,
                      R.id.ll_catering_license, R.id.ll_base_material,
                      R.id.ll_bank_setting, R.id.ll_notice_manager, R.id.ll_album})
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity://身份验证
                intent.setClass(this, IdentityVerifyActivity.class);
                // The opened screen gets the verify object as an extra, so later changes come back
                // only through a reload on the "verify" event.
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license://营业执照
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license://餐饮许可证
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_base_material://店铺基础资料
                intent.setClass(this, ShopBasicInfoActivity.class);
                // Passes the whole shop data object, which is null if no load has succeeded yet.
                bundle.putSerializable("data", datas);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting://设置银行账号
                // The bank and album screens are started with no extras.
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_notice_manager://公告管理
                intent.setClass(this, NoticeManagerActivity.class);
                // Before the first successful load this passes no notice.
                intent.putExtra("info", datas == null ? null : datas.info);
                startActivity(intent);
                break;
            case R.id.ll_album://店铺相册
                intent.setClass(this, AlbumManagerActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends an empty JSON object to "biz/shop/shop/info" asynchronously. Both callbacks dismiss
     * the loading dialog whether or not show was true. When show is false, the reload runs with no
     * visible progress.
     */
    public void requestInfo(boolean show) {
        JSONObject jsonObject = new JSONObject();

        String json = jsonObject.toString();
        if (show) {
            CustomLoadingIndicatorDialog.showProgressDialog(this);
        }
        Call<BizResponse> call_info = HttpUtils.requestData("biz/shop/shop/info", json);
        call_info.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP status, which is reported
                // the same way as a network failure.
                BizResponse br = response.body();
                if (br == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // An error code of "0" means success. Any other code shows the server's message
                // and keeps the previously loaded datas and verify.
                if (br.error.equals("0")) {
                    datas = br.data;
                    // Refreshing verify here means the next row click passes the latest status.
                    verify = datas.verify;
                    // The logo URL is built by appending datas.logo to a fixed files path.
                    MyGlideUtils.setImg(ShopSettingActivity.this, ivShop, "http://files.example/attachs/" + datas.logo);
                    tvShopTitle.setText(datas.title);
                } else {
                    MyToast.getInstance().showToast(br.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A transport failure shows the generic network error toast and leaves the fields
                // unchanged.
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }


    /**
     * Called once for each RefreshEvent posted on the default bus while this activity is
     * registered.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // "shop_set" (basic info saved) and "verify" (identity submitted) trigger a reload; other
        // RefreshEvent messages are ignored.
        if (event.getmMsg().equals("shop_set") || event.getmMsg().equals("verify")) {
            requestInfo(true);
        }

    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus does not keep delivering events to
        // a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also bound to ll_album and runs after onClick(View) for that view. Its body is empty, so the
     * album click's behaviour comes entirely from onClick(View).
     */
    @OnClick(R.id.ll_album)
    public void onClick() {
    }
}
