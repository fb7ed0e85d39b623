/*
 * Collects a name, an ID number and two photos (id_photo and shop_photo) and uploads them as one
 * verification request. onCreate binds the views, then initData reads a Verify from the intent:
 * status "-1" leaves the form editable, while "0" or "1" fills it from the stored data and locks
 * it. Each photo slot opens an action sheet that either takes or picks an image, or, once a path
 * is held, previews or removes it. onActivityResult stores the chosen file path in myPhotopath or
 * myShoppath. The save button checks that all four inputs are present and calls requestFile, which
 * posts a multipart form and closes the screen when the reply reports success.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.dialog.ActionSheetDialog;
import com.aldabex.communitybiz.interfaces.OnOperItemClickL;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Global;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.model.Verify;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyGlideUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.aldabex.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityVerifyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;

    /**
     * The status object comes from the launching intent and may be null, in which case initData
     * changes nothing but the title.
     */
    public Verify verify;
    /**
     * The four request codes are distinct, so onActivityResult can tell which photo slot and which
     * source (camera or gallery) a result belongs to.
     */
    static int REQUEST_IMAGE = 273;//选择相册的请求码
    static int CAPTURE_IMAGE = 291;//拍照的请求码
    static int REQUEST_SHOP = 274;//选择相册的请求码
    static int CAPTURE_ShOP = 292;//拍照的请求码
    /**
     * Each list holds zero or one path. A non-empty list means the slot has a photo: onClick uses
     * this to pick the sheet, and the save check requires it.
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();
    ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        ButterKnife.bind(this);
        // initData must run after binding because it writes to the bound views.
        initData();
    }

    /**
     * @category 初始化资料
     **/
    private void initData() {
        titleName.setText(R.string.身份验证);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            //-1 要重新提交  0待验证  1验证成功
            if ("-1".equals(verify.verify_dianzhu)) {
                etName.setEnabled(true);
                etIdCardNum.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                flAddShopPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            } else if (verify.verify_dianzhu.equals("0")) {
                etName.setText(verify.id_name);
                etIdCardNum.setText(verify.id_number);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://files.example/attachs/" + verify.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, "http://files.example/attachs/" + verify.shop_photo);
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                //待识别中 查看 不能修改
                etName.setEnabled(false);
                etIdCardNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                flAddShopPhoto.setEnabled(false);
                btKeep.setEnabled(false);
                //认证通过
            } else if ("1".equals(verify.verify_dianzhu)) {
                etName.setText(verify.id_name);
                etIdCardNum.setText(verify.id_number);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://files.example/attachs/" + verify.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, "http://files.example/attachs/" + verify.shop_photo);
                btKeep.setText(R.string.认证通过);//认证通过
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                //查看 不能修改
                etName.setEnabled(false);
                etIdCardNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                flAddShopPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }


    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.fl_add_shop_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // A slot that already has a path gets sheet type 2 (preview or delete); an empty
                // slot gets type 1 (camera or gallery).
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    ActionSheetDialogNoTitle(2);
                } else {
                    ActionSheetDialogNoTitle(1);
                }
                break;
            case R.id.fl_add_shop_photo:
                if (myShoppath != null && myShoppath.size() != 0) {
                    ActionShopDialogNoTitle(2);
                } else {
                    ActionShopDialogNoTitle(1);
                }
                break;
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String cardNum = etIdCardNum.getText().toString().trim();
                // All four inputs are required. The name and number are trimmed first, so input
                // made only of spaces counts as empty.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNum) || myPhotopath.size() == 0 || myShoppath.size() == 0) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestFile(name, cardNum);
                }
                break;
        }
    }

    /**
     * Shows the action sheet for the first photo slot. Type 1 lists camera and gallery, and any
     * other type lists preview and delete; the click handler reads the tapped position against
     * that same list.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        final View decorView = getWindow().getDecorView();
        String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {
                        //调用相机
                        Intent cameraI = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without an output file, the camera returns only a small bitmap in the
                        // "data" extra, which onActivityResult writes to disk under CAPTURE_IMAGE.
                        startActivityForResult(cameraI, CAPTURE_IMAGE);
                    } else {
                        // Gallery selection is limited to one image, and its path comes back under
                        // REQUEST_IMAGE in the select_result extra.
                        MultiImageSelector.create().multi().count(1).start(IdentityVerifyActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {
                        // The path list is put into a shared static before the preview starts, and
                        // the intent itself carries no paths.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(IdentityVerifyActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        // Deleting restores the placeholder icon and empties the list. The next
                        // tap then opens the add sheet again, and the save check fails until a new
                        // photo is chosen.
                        MyGlideUtils.setLocalImg(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                // The sheet is dismissed after any choice, including after the camera, picker or
                // preview has been started.
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like ActionSheetDialogNoTitle but for the shop slot, using CAPTURE_ShOP, REQUEST_SHOP,
     * myShoppath and ivShopPhoto.
     */
    private void ActionShopDialogNoTitle(final int type) {
        final View decorView = getWindow().getDecorView();
        String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {
                        //调用相机
                        Intent cameraI = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraI, CAPTURE_ShOP);
                    } else {
                        MultiImageSelector.create().multi().count(1).start(IdentityVerifyActivity.this, REQUEST_SHOP);
                    }
                } else {
                    if (position == 0) {
                        Global.selectedPhotos = myShoppath;
                        Intent intent = new Intent();
                        intent.setClass(IdentityVerifyActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        MyGlideUtils.setLocalImg(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                        myShoppath.clear();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照生成文件
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Bitmap image = (Bitmap) data.getExtras().get("data");
                    FileOutputStream fos = null;
                    File sdCardDir = new File(getFilesDir(), "biz");
                    if (!sdCardDir.isDirectory())
                        sdCardDir.mkdirs();
                    String sdcard = sdCardDir.toString();
                    // Because the file name is fixed, each new capture overwrites the previous one
                    // in the app's files/biz folder.
                    String name = "report.png";
                    String fileName = sdcard + "/" + name;
                    myPhotopath.clear();
                    // The path is recorded before the write; if the file cannot be opened the list
                    // is cleared again, so the slot stays empty.
                    myPhotopath.add(fileName);
                    try {
                        fos = new FileOutputStream(fileName);
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        myPhotopath.clear();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Glide.with(this).load(new File(fileName)).into(ivMyPhoto);
                }
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's list replaces the field object itself, so later clear calls act on this
            // new list. The image is shown only when exactly one path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
        //拍照生成文件
        if (requestCode == CAPTURE_ShOP) {
            if (resultCode == RESULT_OK) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Bitmap image = (Bitmap) data.getExtras().get("data");
                    FileOutputStream fos = null;
                    File sdCardDir = new File(getFilesDir(), "biz");
                    if (!sdCardDir.isDirectory())
                        sdCardDir.mkdirs();
                    String sdcard = sdCardDir.toString();
                    // The name shop.png differs from report.png, so the two slots never overwrite
                    // each other's capture.
                    String name = "shop.png";
                    String fileName = sdcard + "/" + name;
                    myShoppath.clear();
                    myShoppath.add(fileName);
                    try {
                        fos = new FileOutputStream(fileName);
                        image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        myShoppath.clear();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Glide.with(this).load(new File(fileName)).into(ivShopPhoto);
                }
            }
        } else if (requestCode == REQUEST_SHOP && resultCode == RESULT_OK) {
            myShoppath = data.getStringArrayListExtra("select_result");
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopPhoto);
            }
        }
    }

    /**
     * Both path lists must be non-empty when this is called, which onClick checks first; otherwise
     * get(0) would throw.
     */
    public void requestFile(String id_name, String id_number) {
        RequestParams requestParams = new RequestParams();
        // The name and number travel together as one JSON string in the "data" form part, next to
        // the two file parts, for example {"id_name":"A","id_number":"123"}.
        JSONObject object = new JSONObject();
        try {
            object.put("id_name", id_name);
            object.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        requestParams.addFormDataPart("data", data);
        String idPic = myPhotopath.get(0);
        // Each photo is scaled to fit 280x280 into a copy in the cache folder, which is uploaded;
        // the picked file itself stays as it is.
        File idFile = new File(getCacheDir(), "id_photo.png");
        Utils.saveBitmap2file(Utils.convertToBitmap(idPic, 280, 280), idFile.getPath());
        requestParams.addFormDataPart("id_photo", idFile);
        String shopPic = myShoppath.get(0);
        // Fixed cache file names mean each submit overwrites the copies from the previous attempt.
        File shopFile = new File(getCacheDir(), "shop_photo.png");
        Utils.saveBitmap2file(Utils.convertToBitmap(shopPic, 280, 280), shopFile.getPath());
        requestParams.addFormDataPart("shop_photo", shopFile);
        // The progress dialog is dismissed at the start of onSuccess and in onFailure, so it
        // closes on either kind of reply.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/shop/shop/dianzhu", requestParams, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomLoadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                // An error value of "0" counts as success: a RefreshEvent tagged "verify" is
                // posted so subscribers can reload, then the screen closes. Any other value shows
                // the server's message and leaves the form open for another try.
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("verify"));
                    MyToast.getInstance().showToast(getString(R.string.提交成功), SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomLoadingIndicatorDialog.dismiss();
                // A failure shows a generic network message and keeps the form filled, so pressing
                // save again resubmits the same inputs.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }


}
