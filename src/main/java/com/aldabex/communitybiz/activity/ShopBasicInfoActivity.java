/*
 * Lets a merchant edit the shop's basic profile. Fields are prefilled from a Data object passed in
 * the intent, categories are fetched into a two-level picker, and logo and banner images come from
 * the camera or a gallery picker. The address and coordinates come from MapActivity, and
 * everything is posted as one multipart request. State shared between these steps lives in fields:
 * cate_id from the intent or the picker, myPhotopath and myShoppath holding the chosen image path
 * (empty means no new image), and shoplat/shoplng from the intent or the map. A successful save
 * posts a RefreshEvent and closes the screen.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.dialog.ActionSheetDialog;
import com.aldabex.communitybiz.interfaces.OnOperItemClickL;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Cate;
import com.aldabex.communitybiz.model.Childrens;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.Global;
import com.aldabex.communitybiz.model.RefreshEvent;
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
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商户信息填写
 */

public class ShopBasicInfoActivity extends BaseActivity {

    /**
     * View fields stay package-private because the binder assigns them directly; they are set by
     * ButterKnife.bind in onCreate and nulled again when the bindings are released.
     */
    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_shop_name)
    EditText tvShopName;

    @BindView(R.id.iv_shop_tag)
    ImageView ivShopTag;

    @BindView(R.id.ll_shop_logo)
    LinearLayout llShopLogo;

    @BindView(R.id.tv_service_mobile)
    EditText tvServiceMobile;

    @BindView(R.id.tv_shop_cate)
    TextView tvShopCate;

    @BindView(R.id.ll_shop_cate)
    LinearLayout llShopCate;

    @BindView(R.id.tv_shop_intro)
    EditText tvShopIntro;

    @BindView(R.id.bt_commit)
    Button btCommit;

    @BindView(R.id.iv_shop_banner)
    ImageView ivShopBanner;

    @BindView(R.id.ll_shop_banner)
    LinearLayout llShopBanner;

    @BindView(R.id.tv_contact)
    EditText tvContact;

    @BindView(R.id.tv_contact_phone)
    EditText tvContactPhone;
    @BindView(R.id.et_shop_address)
    TextView etShopAddress;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    /**
     * Distinct request codes let onActivityResult tell the logo and banner camera and gallery
     * results apart; the map picker uses the literal code 0 instead of a constant.
     */
    public static int REQUEST_IMAGE = 273;
    public static int CAPTURE_IMAGE = 291;
    public static int REQUEST_SHOP = 274;
    public static int CAPTURE_ShOP = 292;

    /**
     * Category id sent on commit; it comes from dataInfo or the picker, and commit is refused
     * while it is empty.
     */
    private String cate_id;
    private Data dataInfo;

    /**
     * Created in initView before requestCate runs, because the category response fills and
     * configures it; it is shown from the category row and has no items until that response
     * arrives.
     */
    private OptionsPickerView pvOptions;
    /**
     * The picker's select listener indexes this list with the wheel positions, so it must keep the
     * same order as options1Items and options2Items.
     */
    private List<Cate> cates = new ArrayList<>();
    /**
     * Scratch reference: requestCate points it at each category's children in turn, leaving it on
     * the last category's list.
     */
    private List<Childrens> childrenses = new ArrayList<>();
    /**
     * Parallel to cates: options1Items[i] is the title of cates[i], and options2Items[i] holds the
     * titles of its children.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Chosen logo and banner image paths; only the first entry is uploaded. A non-empty list
     * switches that row's sheet to preview/delete, and a gallery result replaces the list object
     * itself.
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();
    /**
     * Shop coordinates: parsed from dataInfo, replaced by a map selection, and passed through
     * Utils.gaode_bd_encrypt on commit.
     */
    private double shoplat;
    private double shoplng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_info);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //隐藏系统软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Without a "data" extra, dataInfo is null: the fields start empty, cate_id stays null and
        // both coordinates stay 0.0.
        dataInfo = (Data) getIntent().getSerializableExtra("data");
        titleName.setText(R.string.基本资料);
        if (dataInfo != null) {
            // Prefilling from dataInfo; logo and banner are server file names joined to a fixed
            // image base path before MyGlideUtils loads them.
            tvShopName.setText(dataInfo.title);
            //设置商户logo
            MyGlideUtils.setImg(ShopBasicInfoActivity.this, ivShopTag, "http://images.example/attachs/" + dataInfo.logo);
            //设置商户banner
            MyGlideUtils.setImg(ShopBasicInfoActivity.this, ivShopBanner, "http://images.example/attachs/" + dataInfo.banner);
            tvServiceMobile.setText(dataInfo.phone);
            tvShopIntro.setText(dataInfo.intro);
            tvShopCate.setText(dataInfo.cate_title);
            tvContact.setText(dataInfo.contact);
            tvContactPhone.setText(dataInfo.mobile);
            // Keeping the stored category id lets commit pass without reopening the picker.
            cate_id = dataInfo.cate_id;
            etShopAddress.setText(dataInfo.addr);
            shoplat=Double.parseDouble(dataInfo.lat);
            shoplng=Double.parseDouble(dataInfo.lng);
        }

        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        requestCate();
    }

    @OnClick({R.id.title_back, R.id.ll_shop_logo, R.id.ll_shop_cate, R.id.bt_commit, R.id.ll_shop_banner,R.id.iv_select_address})
    public void onClick(View view) {
        // One handler serves all six bound clickable views, dispatching on the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_shop_logo:
                // An image already chosen opens the preview/delete sheet (type 2); otherwise the
                // camera/gallery sheet opens (type 1).
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    ActionSheetDialogNoTitle(2);
                } else {
                    ActionSheetDialogNoTitle(1);
                }
                break;
            case R.id.ll_shop_banner:
                if (myShoppath != null && myShoppath.size() != 0) {
                    ActionShopDialogNoTitle(2);
                } else {
                    ActionShopDialogNoTitle(1);
                }
                break;
            case R.id.ll_shop_cate:
                pvOptions.show();
                break;
            case R.id.bt_commit:
                //商户名称
                String title = tvShopName.getText().toString().trim();
                String contact = tvContact.getText().toString().trim();
                String contactPhone = tvContactPhone.getText().toString().trim();
                //商户电话
                String phone = tvServiceMobile.getText().toString().trim();
                //商户简介
                String intro = tvShopIntro.getText().toString().trim();
                String address = etShopAddress.getText().toString().trim();
                // All seven values, including cate_id from dataInfo or the picker, must be
                // non-empty, or a toast asks for complete information. Logo and banner are
                // optional, and the coordinates are not checked.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(intro) && !TextUtils.isEmpty(cate_id) && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contactPhone)&& !TextUtils.isEmpty(address)) {
                    requestopen(title, contact, contactPhone, phone, cate_id, intro,address);
                } else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_select_address:
                // The result comes back to onActivityResult under request code 0, as a PoiItem in
                // the "item" extra.
                Intent intent = new Intent(ShopBasicInfoActivity.this, MapActivity.class);
                intent.putExtra("type","Register");
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 弹出商户logo的操作框
     *
     * @param type 1 拍照/相册，其他 预览/删除
     */
    private void ActionSheetDialogNoTitle(final int type) {
        // Any type other than 1 gets the preview/delete items; position 0 is always the first
        // item, which is camera or preview.
        View view = getWindow().getDecorView();

        final String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, view);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For type 1, position 0 starts the camera under CAPTURE_IMAGE and the other
                // position starts the single-image gallery picker under REQUEST_IMAGE; both
                // results land in onActivityResult.
                if (type == 1) {
                    if (position == 0) {
                        // 调用android自带照相机
                        Intent cameraI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraI, CAPTURE_IMAGE);
                    } else {
                        MultiImageSelector.create().
                                multi()
                                .count(1)
                                .start(ShopBasicInfoActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {
                        // The same list object, not a copy, is handed over through the static
                        // Global.selectedPhotos before PreviewActivity starts.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(ShopBasicInfoActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        //设置默认图片
                        MyGlideUtils.setLocalImg(ShopBasicInfoActivity.this, ivShopTag, R.mipmap.ic_shop_add);
                        // Clearing the path makes the next click open the camera/gallery sheet,
                        // and makes requestopen send no logo part.
                        myPhotopath.clear();
                    }
                }

                dialog.dismiss();
            }
        });
    }


    /**
     * 弹出商户banner的操作框
     *
     * @param type 1 拍照/相册，其他 预览/删除
     */
    private void ActionShopDialogNoTitle(final int type) {
        // Mirrors the logo sheet for the banner: CAPTURE_ShOP, REQUEST_SHOP, myShoppath and
        // ivShopBanner take the place of their logo counterparts.
        View view = getWindow().getDecorView();

        final String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, view);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {
                        // 调用android自带照相机
                        Intent cameraI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraI, CAPTURE_ShOP);
                    } else {
                        MultiImageSelector.create().
                                multi()
                                .count(1)
                                .start(ShopBasicInfoActivity.this, REQUEST_SHOP);
                    }
                } else {
                    if (position == 0) {
                        Global.selectedPhotos = myShoppath;
                        Intent intent = new Intent();
                        intent.setClass(ShopBasicInfoActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        //设置默认图片
                        MyGlideUtils.setLocalImg(ShopBasicInfoActivity.this, ivShopBanner, R.mipmap.ic_shop_add);
                        // Clearing here drops the banner part from the next commit and restores
                        // the camera/gallery sheet.
                        myShoppath.clear();
                    }
                }

                dialog.dismiss();
            }
        });
    }


    /**
     * 获取商户所有可选的分类
     */
    public void requestCate() {
        // The category list takes no parameters, so the body is an empty JSON object serialized to
        // text.
        JSONObject object = new JSONObject();
        String data = object.toString();

        // Both callbacks dismiss this progress dialog, so every outcome clears it.
        CustomLoadingIndicatorDialog.showProgressDialog(ShopBasicInfoActivity.this);
        Call<BizResponse> requestData = HttpUtils.requestData("biz/account/cate", data);
        requestData.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // response.body() is null for non-2xx replies.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    cates = data.cate;
                    // Builds the two parallel picker lists. For example, cates [A with a1, a2; B
                    // with none] gives options1Items [A, B] and options2Items [[a1, a2], []].
                    for (int i = 0; i < cates.size(); i++) {
                        options1Items.add(cates.get(i).title);
                        childrenses = cates.get(i).childrens;
                        ArrayList<String> childTitles = new ArrayList<>();

                        for (int j = 0; j < childrenses.size(); j++) {
                            childTitles.add(childrenses.get(j).title);
                        }
                        //option2Items中，如果没有下个选项，需要给一个空字符串的占位符
                        if (i == 0 && childTitles.size() == 0) {
                            // Only the first category gets this entry: cates [A with none; B with
                            // b1] yields options2Items [[one empty title], [b1]].
                            childTitles.add("");
                        }
                        options2Items.add(childTitles);
                    }

                    // With no categories the picker is left without items; otherwise both wheels
                    // are set to non-cyclic.
                    if (options1Items.size() != 0) {
                        pvOptions.setPicker(options1Items, options2Items, true);
                        pvOptions.setCyclic(false, false, false);
                    }

                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // A category with children yields the child's id and "Parent-Child"
                            // text; for example, choosing A then a2 gives a2's cate_id and "A-a2".
                            // A childless category yields its own id and title.
                            if ((cates.get(options1) != null) & (cates.get(options1).childrens.size() != 0)) {
                                cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                tvShopCate.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                            } else {
                                cate_id = cates.get(options1).cate_id;
                                tvShopCate.setText(cates.get(options1).title);
                            }
                        }
                    });

                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Transport failures show a generic network toast, and the picker stays without
                // items.
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code: logo camera and gallery, then banner camera and
        // gallery, then the map under code 0. Only RESULT_OK results change anything.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                String status = Environment.getExternalStorageState();
                // Without mounted external storage, the method returns before touching the photo
                // or the path list.
                if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                }else {
                    return;
                }
                // The camera was started without an output location, so it returns a small Bitmap
                // in the "data" extra rather than a file.
                Bitmap photo = (Bitmap) data.getExtras().get("data"); //get bitamp  ;
                // 创建一个位于SD卡上的文件
                FileOutputStream outStream = null;
                File file = new File("/sdcard/biz/");
                if (!file.isDirectory()) {
                    file.mkdirs();
                }

                // 预设的图片(拍照存图)
                String uriSting = "/sdcard/biz/" + "report" + ".png";
                // 拍照存图
                myPhotopath.clear();
                // Every capture writes to the same report.png, so the list holds one path, and a
                // later capture overwrites that file.
                myPhotopath.add(uriSting);
                try {
                    outStream = new FileOutputStream(uriSting);
                    // 写入数据
                    photo.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If the file can't be opened, the path is dropped, so commit sends no logo.
                    myPhotopath.clear();
                } finally {
                    if (outStream != null) {
                        try {
                            outStream.flush();
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Glide.with(this).load(new File(uriSting)).into(ivShopTag);
            }
        } else if ((requestCode == REQUEST_IMAGE) && (resultCode == RESULT_OK)) {
            // The gallery returns a fresh list that replaces myPhotopath. With count(1) it holds
            // at most one path, and the image is shown only when exactly one is present.
            myPhotopath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivShopTag);
            }
        }





        // The banner branch mirrors the logo one, saving to banner.png and filling myShoppath and
        // ivShopBanner.
        if (requestCode == CAPTURE_ShOP) {
            if (resultCode == RESULT_OK) {
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                }else {
                    return;
                }
                Bitmap photo = (Bitmap) data.getExtras().get("data"); //get bitamp  ;
                // 创建一个位于SD卡上的文件
                FileOutputStream outStream = null;
                File file = new File("/sdcard/biz/");
                if (!file.isDirectory()) {
                    file.mkdirs();
                }

                // 预设的图片(拍照存图)
                String uriSting = "/sdcard/biz/" + "banner" + ".png";

                myShoppath.clear();
                myShoppath.add(uriSting);
                try {
                    outStream = new FileOutputStream(uriSting);
                    // 写入数据
                    photo.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    myShoppath.clear();
                } finally {
                    if (outStream != null) {
                        try {
                            outStream.flush();
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Glide.with(this).load(new File(uriSting)).into(ivShopBanner);
            }
        } else if ((requestCode == REQUEST_SHOP) && (resultCode == RESULT_OK)) {
            // As for the logo, the returned list replaces myShoppath outright.
            myShoppath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopBanner);

            }
        }
        // The map result overrides the address text with snippet plus title, and replaces the
        // coordinates taken from dataInfo.
        if (resultCode == RESULT_OK && requestCode == 0) {
            PoiItem suggestion = data.getExtras().getParcelable("item");
            etShopAddress.setText(suggestion.getSnippet() + suggestion.getTitle());
            shoplat = suggestion.getLatLonPoint().getLatitude();
            shoplng = suggestion.getLatLonPoint().getLongitude();
            Log.e("xxxx", "" + shoplat);
            Log.e("xxxxx11", "" + shoplng);
        }
    }

    /**
     * 提交商户基本资料
     */
    public void requestopen(String title, String contact, String mobile, String phone, String tcate_id, String intro,String addr) {

        // Builds a multipart body: a "data" part with the JSON fields and, when a path is held,
        // "logo" and "banner" file parts.
        RequestParams params = new RequestParams();

        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("contact", contact);
            object.put("mobile", mobile);
            object.put("phone", phone);
            object.put("cate_id", cate_id);
            object.put("intro", intro);
            object.put("addr", addr);
            // Coordinates go through Utils.gaode_bd_encrypt, which is called once for each value
            // sent and again for each log line.
            object.put("lat", Utils.gaode_bd_encrypt(shoplat,shoplng).latitude);
            object.put("lng",  Utils.gaode_bd_encrypt(shoplat,shoplng).longitude);
            Log.e("xxxxxxxxxxxxlat", "" + Utils.gaode_bd_encrypt(shoplat,shoplng).latitude);
            Log.e("xxxxxxxxxxlng", "" + Utils.gaode_bd_encrypt(shoplat,shoplng).longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        params.addFormDataPart("data", data);

        String idPic;
        String ishopPic;

        // Only the first path is used; an empty list means no logo part is sent.
        if(myPhotopath.size()!=0){
            idPic= myPhotopath.get(0);
            // The chosen image is scaled to fit 280x280 into a copy in the cache folder, which is
            // uploaded; the source file itself stays as it is.
            File logoFile = new File(getCacheDir(), "logo.png");
            Utils.saveBitmap2file(Utils.convertToBitmap(idPic, 280, 280), logoFile.getPath());
            params.addFormDataPart("logo", logoFile);
        }

        if(myShoppath.size()!=0){
            ishopPic = myShoppath.get(0);
            // The banner gets the same 280x280 scaling into banner.png in the cache folder,
            // separate from the logo copy.
            File bannerFile = new File(getCacheDir(), "banner.png");
            Utils.saveBitmap2file(Utils.convertToBitmap(ishopPic, 280, 280), bannerFile.getPath());
            params.addFormDataPart("banner", bannerFile);
        }

        // Both callbacks dismiss this dialog before reporting the outcome.
        CustomLoadingIndicatorDialog.showProgressDialog(ShopBasicInfoActivity.this);
        HttpUtils.requestFileData("biz/shop/shop/base", params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Any failure reported by the HTTP layer shows the generic network toast and keeps
                // the screen open.
                super.onFailure(errorCode, msg);
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }

            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomLoadingIndicatorDialog.dismiss();
                // On error "0", a RefreshEvent tagged "shop_set" is posted on EventBus for its
                // subscribers and the screen closes. Any other code shows the server message and
                // keeps the entered data.
                if (bizResponse.error.equals("0")) {
                    //修改成功，刷新个人中心店铺设置界面
                    EventBus.getDefault().post(new RefreshEvent("shop_set"));
                    MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);

                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }
        });
    }


}
