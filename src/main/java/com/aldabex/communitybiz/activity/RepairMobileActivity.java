/*
 * onCreate shows the current number from the caller's "mobile" extra. Confirm checks that the new
 * number is not empty and then calls requestData(). Only a reply with error "0" sets RESULT_OK
 * with the new number and finishes; a null body, a server error or a failed call shows a toast and
 * leaves the screen open for another try.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the account's mobile; the new one goes back to the caller under "mobile".
 */
public class RepairMobileActivity extends BaseActivity implements View.OnClickListener {
    private EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_mobile);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.修改手机号);
        ((TextView) findViewById(R.id.tv_mobile)).setText(getIntent().getStringExtra("mobile"));
        etMobile = (EditText) findViewById(R.id.et_mobile);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back finishes without setResult, so the caller gets the default RESULT_CANCELED.
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        // Only emptiness is checked here; the format of the number is left to the server.
        if (TextUtils.isEmpty(mobile)) {
            MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
        } else {
            requestData(mobile);
        }
    }

    /**
     * mobile is final so the callback can return the exact number that was sent.
     */
    public void requestData(final String mobile) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed in both onResponse and onFailure.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/updatemobile", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A null body, as for a non-2xx reply, is shown as a network error.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
                } else if (bizResponse.error.equals("0")) {
                    // The result is set before finish() so it reaches the caller; the extra key
                    // matches the one read in onCreate.
                    setResult(RESULT_OK, new Intent().putExtra("mobile", mobile));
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
