/*
 * Robolectric tests for the shop settings screens: the hub that loads the shop, the basic-info
 * form with its logo, category and map address, identity verification, photo slots and the error
 * paths. Helpers reach into shown dialogs by walking their view trees, drive the action sheet and
 * the two category wheels, and pick an image by writing a real PNG to the public pictures
 * directory and selecting it in MultiImageSelectorActivity, whose result intent is handed back to
 * the host. Results are checked on the screens and in the server's state, including uploaded
 * attachments. Where a screen needs the hub's extras, the hub is built first, and some tests end
 * by waiting for it to show the refreshed data.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aldabex.communitybiz.activity.IdentityVerifyActivity;
import com.aldabex.communitybiz.activity.MapActivity;
import com.aldabex.communitybiz.activity.PreviewActivity;
import com.aldabex.communitybiz.activity.ShopBasicInfoActivity;
import com.aldabex.communitybiz.activity.ShopSettingActivity;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.Verify;
import com.github.johnpersano.supertoasts.SuperToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class ShopTest extends AppTestBase {

    private ShopSettingActivity hub() {
        // The wait holds until the hub's title is non-empty, which tests use as the sign that the
        // shop has loaded.
        ShopSettingActivity hub = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        waitFor(() -> ((TextView) hub.findViewById(R.id.tv_shop_title)).getText().length() > 0);
        return hub;
    }

    private static Intent open(Activity from, int row) {
        // Returns the next intent the activity started after the tap, or null when the tap started
        // nothing.
        click(from.findViewById(row));
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        // Depth-first, root first and children in index order, so get(0) is the first matching
        // view in layout order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps the slot, then the action sheet's choice at position; returns the sheet's choices. */
    private static List<String> sheet(View slot, int position) {
        click(slot);
        // After the tap, the latest dialog is the sheet; its first ListView holds the choices,
        // which are copied as strings before the given position is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            choices.add((String) list.getAdapter().getItem(i));
        }
        list.performItemClick(null, position, position);
        return choices;
    }

    /** Picks a new image for the slot through MultiImageSelector; returns its path. */
    private static String pickImage(Activity host, View slot, String name) throws Exception {
        // A 640x480 PNG is written where the selector looks, so it appears in the selector's list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File image = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sheet position 1 must be the album choice; the selector is then built from the intent
        // the host started.
        assertEquals("从相册选择", sheet(slot, 1).get(1));
        Intent request = shadowOf(host).getNextStartedActivity();
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        ListView list = views(selector.getWindow().getDecorView(), ListView.class).get(0);
        // Clicks every entry whose item equals the file's path; the selector must then be
        // finishing, and its result intent is passed back to the host as the request's result.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(image.getAbsolutePath())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(selector.isFinishing());
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        return image.getAbsolutePath();
    }

    /** Opens the category picker once the categories have loaded and confirms the two wheels. */
    private static void pickCategory(ShopBasicInfoActivity info, int parent, int child) {
        // The wait holds until the first wheel's maximum reaches 2 before values are set; the
        // first Button in the dialog confirms the choice.
        click(info.findViewById(R.id.ll_shop_cate));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        waitFor(() -> wheels.get(0).getMaxValue() == 2);
        wheels.get(0).setValue(parent);
        wheels.get(1).setValue(child);
        click(views(picker.getWindow().getDecorView(), Button.class).get(0));
    }

    @Test
    public void hubLoadsTheShopAndOpensItsScreens() {
        ShopSettingActivity hub = hub();
        // The hub passes its verify object to both verification rows, the shop data to the
        // base-material row and the notice text as "info".
        assertEquals("社区便利店", text(hub, R.id.tv_shop_title));
        assertEquals("-1", ((Verify) open(hub, R.id.ll_verify_identity).getSerializableExtra("verify")).verify_dianzhu);
        assertEquals("-1", ((Verify) open(hub, R.id.ll_business_license).getSerializableExtra("verify")).verify_dianzhu);
        assertEquals("社区便利店", ((Data) open(hub, R.id.ll_base_material).getSerializableExtra("data")).title);
        assertEquals("本店周一至周日营业", open(hub, R.id.ll_notice_manager).getStringExtra("info"));
    }

    @Test
    public void basicInfoSubmittedWithLogoCategoryAndAddress() throws Exception {
        ShopSettingActivity hub = hub();
        // Opens the form with the hub's data intent, renames the shop, picks parent 1 child 0 and
        // replaces the logo.
        ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class, open(hub, R.id.ll_base_material)).setup().get();
        assertEquals("王磊", text(info, R.id.tv_contact));
        type(info, R.id.tv_shop_name, "社区生鲜店");
        pickCategory(info, 1, 0);
        assertEquals("餐饮-快餐", text(info, R.id.tv_shop_cate));
        String picked = pickImage(info, info.findViewById(R.id.ll_shop_logo), "logo.png");

        click(info.findViewById(R.id.iv_select_address));
        Intent request = shadowOf(info).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, request).setup().get();
        Address found = new Address(Locale.CHINA);
        found.setFeatureName("天鹅湖");
        found.setAddressLine(0, "合肥市政务区");
        found.setLatitude(31.82);
        found.setLongitude(117.22);
        // The map screen's Geocoder is a private field, reached by reflection so its shadow
        // returns the one prepared address for the search.
        Field geocoder = MapActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(map)).setFromLocation(Collections.singletonList(found));
        type(map, R.id.et_search, "天鹅湖");
        click(map.findViewById(R.id.tv_search));
        ((ListView) map.findViewById(R.id.lv_result)).performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("合肥市政务区天鹅湖", text(info, R.id.et_shop_address));

        click(info.findViewById(R.id.bt_commit));
        waitForToast("修改成功");
        assertTrue(info.isFinishing());
        // After the commit the server holds the new title, category id 21 for the picked pair, and
        // the combined address.
        assertEquals("社区生鲜店", server.state().getAsJsonObject("shop").get("title").getAsString());
        assertEquals("21", server.state().getAsJsonObject("shop").get("cate_id").getAsString());
        assertEquals("合肥市政务区天鹅湖", server.state().getAsJsonObject("shop").get("addr").getAsString());
        // The uploaded logo is scaled: the 640x480 pick arrives as 280x210, keeping 4:3, while the
        // picked file on disk keeps its 640 width.
        byte[] logo = server.attachment(server.state().getAsJsonObject("shop").get("logo").getAsString());
        Bitmap uploaded = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        assertEquals(280, uploaded.getWidth());
        assertEquals(210, uploaded.getHeight());
        assertEquals(640, BitmapFactory.decodeFile(picked).getWidth());
        // The hub must refresh to the new title once the edit is saved.
        waitFor(() -> text(hub, R.id.tv_shop_title).equals("社区生鲜店"));
    }

    @Test
    public void verificationSubmittedThenShownPendingFromTheHub() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShopSettingActivity hub = hub();
        IdentityVerifyActivity verify = Robolectric.buildActivity(IdentityVerifyActivity.class, open(hub, R.id.ll_verify_identity)).setup().get();
        type(verify, R.id.et_name, "王磊");
        type(verify, R.id.et_id_card_num, "340104199001011234");
        // Sheet position 0 must be the camera choice; the camera result is delivered as a 120x90
        // bitmap in the "data" extra, the way an image-capture result carries a thumbnail.
        assertEquals("拍照", sheet(verify.findViewById(R.id.fL_add_my_photo), 0).get(0));
        Intent camera = shadowOf(verify).getNextStartedActivity();
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)));
        String picked = pickImage(verify, verify.findViewById(R.id.fl_add_shop_photo), "shop.png");

        // Submitting moves the server's state from -1 to 0 and stores an ID photo attachment.
        click(verify.findViewById(R.id.bt_keep));
        waitForToast("提交成功");
        assertTrue(verify.isFinishing());
        assertEquals("0", server.state().getAsJsonObject("shop").getAsJsonObject("verify").get("verify_dianzhu").getAsString());
        assertNotNull(server.attachment(server.state().getAsJsonObject("shop").getAsJsonObject("verify").get("id_photo").getAsString()));
        assertEquals(640, BitmapFactory.decodeFile(picked).getWidth());

        Intent[] again = new Intent[1];
        // The hub may still pass the old verify object, so the row is reopened until its state is
        // 0; the reopened screen then shows the pending label, a disabled button and the saved
        // name.
        waitFor(() -> "0".equals(((Verify) (again[0] = open(hub, R.id.ll_verify_identity)).getSerializableExtra("verify")).verify_dianzhu));
        IdentityVerifyActivity reopened = Robolectric.buildActivity(IdentityVerifyActivity.class, again[0]).setup().get();
        assertEquals("认证中", text(reopened, R.id.bt_keep));
        assertFalse(reopened.findViewById(R.id.bt_keep).isEnabled());
        assertEquals("王磊", text(reopened, R.id.et_name));
    }

    @Test
    public void verificationStatesDecideWhatCanBeEdited() {
        // Each row holds the state, the expected button label and whether the name field and photo
        // slot can be edited; only -1 allows editing.
        String[][] states = {{"-1", "保存", "true"}, {"0", "认证中", "false"}, {"1", "认证通过", "false"}};
        for (String[] state : states) {
            Verify verify = new Verify();
            verify.verify_dianzhu = state[0];
            verify.id_name = "王磊";
            IdentityVerifyActivity activity = Robolectric.buildActivity(IdentityVerifyActivity.class,
                    new Intent().putExtra("verify", verify)).setup().get();
            assertEquals(state[1], text(activity, R.id.bt_keep));
            assertEquals(Boolean.parseBoolean(state[2]), activity.findViewById(R.id.et_name).isEnabled());
            assertEquals(Boolean.parseBoolean(state[2]), activity.findViewById(R.id.fL_add_my_photo).isEnabled());
        }
    }

    @Test
    public void categoryWithoutChildrenIsPickedByItself() {
        ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        // Built without the hub's intent; parent 2 has no children, so the label is the parent's
        // name alone.
        pickCategory(info, 2, 0);
        assertEquals("鲜花", text(info, R.id.tv_shop_cate));
    }

    @Test
    public void photoSlotPreviewsThenDeletesItsImage() throws Exception {
        ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        // Once a banner is picked, sheet position 0 opens a preview showing one photo, with the
        // path stored in Global.selectedPhotos.
        String path = pickImage(info, info.findViewById(R.id.ll_shop_banner), "banner.png");
        assertEquals("预览", sheet(info.findViewById(R.id.ll_shop_banner), 0).get(0));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewGroup) preview.findViewById(R.id.ll_photos)).getChildCount());
        assertEquals(path, com.aldabex.communitybiz.model.Global.selectedPhotos.get(0));
        // Position 1 deletes the image, after which the sheet offers the camera first again, as
        // for an empty slot.
        sheet(info.findViewById(R.id.ll_shop_banner), 1);
        assertEquals("拍照", sheet(info.findViewById(R.id.ll_shop_banner), 0).get(0));
    }

    @Test
    public void incompleteFormsToastAndSendNothing() {
        ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        // A name alone is incomplete: the form shows a toast, stays open and leaves the server's
        // title unchanged.
        type(info, R.id.tv_shop_name, "只有名字");
        click(info.findViewById(R.id.bt_commit));
        waitForToast("请将信息补充完整");
        assertFalse(info.isFinishing());
        assertEquals("社区便利店", server.state().getAsJsonObject("shop").get("title").getAsString());

        IdentityVerifyActivity verify = Robolectric.buildActivity(IdentityVerifyActivity.class).setup().get();
        // Name and ID number without photos are also incomplete, so the server's state stays -1.
        type(verify, R.id.et_name, "王磊");
        type(verify, R.id.et_id_card_num, "340104199001011234");
        click(verify.findViewById(R.id.bt_keep));
        waitForToast("请将信息补充完整");
        assertEquals("-1", server.state().getAsJsonObject("shop").getAsJsonObject("verify").get("verify_dianzhu").getAsString());

        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Searching the map with an empty field asks for an address.
        click(map.findViewById(R.id.tv_search));
        waitForToast("请输入地址");
    }

    @Test
    public void serverErrorsToastANetworkErrorAndRowsStillOpen() {
        // With the server set to fail with 502, the hub shows the network toast, yet its notice
        // row still opens, with a null info extra.
        server.failWith(502);
        ShopSettingActivity hub = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        waitForToast("网络异常");
        assertNull(open(hub, R.id.ll_notice_manager).getStringExtra("info"));

        // Cancels the hub's toast so the wait that follows matches the basic-info screen's own
        // failure.
        SuperToast.cancelAllSuperToasts();
        Robolectric.buildActivity(ShopBasicInfoActivity.class, open(hub, R.id.ll_base_material)).setup();
        waitForToast("网络异常");
    }
}
