/*
 * Shows the account's name and mobile, and lets the user change the name, change the mobile or go
 * on to change the password. onCreate inflates the layout, binds the views and fills them from the
 * "user" string list in the launching intent. Tapping the name row opens a dialog whose confirm
 * button posts the new contact name to the server; on success it broadcasts a RefreshEvent and
 * closes the screen. The phone row starts RepairMobileActivity for a result that replaces the
 * shown number, and the password row starts RepairPasswordActivity with that number.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.dialog.SetUserDialog;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_repair_name)
    LinearLayout llRepairName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.ll_repair_phone)
    LinearLayout llRepairPhone;
    @BindView(R.id.ll_repair_password)
    LinearLayout llRepairPassword;
    /**
     * initData replaces this with the intent's list, which can be null. The list is read as the
     * name at index 0 and the mobile at index 1.
     */
    public ArrayList<String> userInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // ButterKnife.bind must run after setContentView and before initData, because initData
        // writes to the bound text views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.我的账号);
        userInfo = getIntent().getStringArrayListExtra("user");
        // On a null or empty list the two text views keep their layout defaults.
        if (userInfo != null && userInfo.size() != 0) {
            tvUserName.setText(userInfo.get(0));
            tvUserPhone.setText(userInfo.get(1));
        }
    }

    @OnClick({R.id.title_back, R.id.ll_repair_name, R.id.ll_repair_phone, R.id.ll_repair_password})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_repair_name:
                showSetUserDialog();
                break;
            case R.id.ll_repair_phone:
                intent.setClass(UserSettingActivity.this, RepairMobileActivity.class);
                // Sends the mobile shown, so after a change it carries the new number.
                intent.putExtra("mobile", tvUserPhone.getText().toString());
                // Request code 1 is the code onActivityResult matches in order to take the
                // returned number.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_repair_password:
                intent.setClass(UserSettingActivity.this, RepairPasswordActivity.class);
                intent.putExtra("mobile", tvUserPhone.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 updates the shown mobile, so a cancelled edit leaves
        // it as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String mobile = data.getStringExtra("mobile");
            tvUserPhone.setText(mobile);
        }
    }


    public void showSetUserDialog() {
        final SetUserDialog dialog = new SetUserDialog(UserSettingActivity.this);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = dialog.etUserName.getText().toString();
                // An empty name shows a toast and leaves the dialog open for correction. Only a
                // non-empty name dismisses the dialog and sends the request.
                if (TextUtils.isEmpty(userName)) {
                    MyToast.getInstance().showToast("用户名不能为空!", SuperToast.Background.BLUE);
                } else {
                    dialog.dismiss();
                    requestData(userName);
                }
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public void requestData(String userName) {
        // The body is a JSON object with the single key contact; for example, the name abc becomes
        // {"contact":"abc"}.
        JSONObject object = new JSONObject();
        try {
            object.put("contact", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The loading dialog is shown before enqueue and dismissed in both onResponse and
        // onFailure, so it closes on success, on server error and on network failure.
        CustomLoadingIndicatorDialog.showProgressDialog(UserSettingActivity.this);
        Call<BizResponse> apply = HttpUtils.requestData("biz/shop/shop/updatecontact", data);
        apply.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // body() is null on a non-2xx reply.
                BizResponse bizResponse = response.body();
                CustomLoadingIndicatorDialog.dismiss();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
                } else if (bizResponse.error.equals("0")) {
                    // Reached only when error is "0". A RefreshEvent tagged "setting" tells
                    // subscribers to reload before the screen closes. Any other error shows the
                    // server's message and leaves the screen open so the user can try again.
                    EventBus.getDefault().post(new RefreshEvent("setting"));
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }
}
