/*
 * Robolectric tests drive several screens and helpers through their UI and check the results: the
 * use-rule screen's returned note, the rich-text editor's returned HTML and toolbar JavaScript,
 * push broadcasts that choose a sound and speak the alert, the dialog that downloads a speech
 * engine, and a raw JSON request to the test server. Private helpers build each activity with its
 * intent extras, or perform a shared step such as sending the push broadcast or opening the
 * download dialog and tapping a row, before the test methods assert. Global.speech and
 * JPushBroadcast.sound are static, so each test that depends on the speech flag sets it first, and
 * the test that clears it restores it at the end.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.aldabex.communitybiz.activity.GroupUseRuleActivity;
import com.aldabex.communitybiz.activity.PhotoAndPictureActivity;
import com.aldabex.communitybiz.model.Global;
import com.aldabex.communitybiz.service.JPushBroadcast;
import com.aldabex.communitybiz.utils.DownloadTTSDialog;
import com.aldabex.communitybiz.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class EditorsAlertsDownloadTest extends AppTestBase {

    /**
     * Builds the use-rule screen with notice as its "notice" extra, replaces the field's text with
     * typed and taps keep, so callers only inspect the outcome; notice may be null, as the
     * blank-input test passes.
     */
    private static GroupUseRuleActivity rules(String notice, String typed) {
        GroupUseRuleActivity activity = Robolectric.buildActivity(GroupUseRuleActivity.class,
                new Intent().putExtra("notice", notice)).setup().get();
        ((EditText) activity.findViewById(R.id.et_notice)).setText(typed);
        click(activity.findViewById(R.id.bt_keep));
        return activity;
    }

    private static PhotoAndPictureActivity editor(String detail) {
        // Opens the editor screen with detail as its "detail" extra. Robolectric does not load
        // pages itself, so the page-finished callback is fired by hand before any editing is
        // tried.
        PhotoAndPictureActivity activity = Robolectric.buildActivity(PhotoAndPictureActivity.class,
                new Intent().putExtra("detail", detail)).setup().get();
        RichEditor editor = activity.findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        return activity;
    }

    /** Delivers JPush's notification-received broadcast as the host does. */
    private static void push(String alert, String sound) {
        // The extras JSON is built by concatenation, so the sound name must not contain a quote;
        // for example, sound "newOrder.mp3" gives {"sound":"newOrder.mp3"}.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .addCategory("com.aldabex.communitybiz")
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sound\":\"" + sound + "\"}"));
        // The receiver fills JPushBroadcast.sound; waiting until it is non-null keeps the shadow
        // calls below from receiving null.
        waitFor(() -> JPushBroadcast.sound != null);
        // The SoundPool shadow reports loads only when told to, so both raw sounds are marked as
        // loaded successfully, as a real pool would report once loading finishes.
        shadowOf(JPushBroadcast.sound).notifyResourceLoaded(R.raw.neworder, true);
        shadowOf(JPushBroadcast.sound).notifyResourceLoaded(R.raw.newmsg, true);
    }

    private static String spoken() {
        // Null when no TextToSpeech has been created yet, which the speech-off test relies on.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    private static DownloadTTSDialog download(Activity activity, int row) {
        // Creates /sdcard so the download has a directory to write into; the success test later
        // reads the file's length there.
        new File("/sdcard").mkdirs();
        DownloadTTSDialog dialog = new DownloadTTSDialog(activity);
        dialog.show();
        click(dialog.findViewById(row));
        return dialog;
    }

    private static boolean progressShowing() {
        // Looks through every dialog Robolectric recorded as shown and is true only if a
        // ProgressDialog is still showing, so both download outcomes can check that their progress
        // was closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void useRuleReturnedTrimmedAsNote() {
        // The typed rule has spaces on both sides; the "note" result must carry it trimmed and
        // must ignore the notice the screen was opened with.
        GroupUseRuleActivity activity = rules("周一至周五可用", "  周末可用  ");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("周末可用", shadowOf(activity).getResultIntent().getStringExtra("note"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void richDescriptionReturnedAsEditedOrAsItCame() {
        // First case: saving without any edit returns the detail exactly as it arrived.
        PhotoAndPictureActivity untouched = editor("<p>原描述</p>");
        click(untouched.findViewById(R.id.title_right));
        assertEquals("<p>原描述</p>", shadowOf(untouched).getResultIntent().getStringExtra("detail"));

        PhotoAndPictureActivity edited = editor("<p>原描述</p>");
        RichEditor editor = edited.findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://<p>新描述</p>");
        click(edited.findViewById(R.id.iv_photo));
        // Tapping the photo button starts a picker; its result carries one path under
        // "select_result", and the wait holds until the editor has evaluated the matching
        // RE.insertImage call.
        Intent picker = shadowOf(edited).getNextStartedActivity();
        shadowOf(edited).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/pictures/dish.png"))));
        waitFor(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("RE.insertImage('/pictures/dish.png'"));
        // Each toolbar button is checked on its own by reading the last evaluated JavaScript right
        // after its click.
        click(edited.findViewById(R.id.iv_bold));
        assertEquals("javascript:RE.setBold();", shadowOf(editor).getLastEvaluatedJavascript());
        click(edited.findViewById(R.id.iv_i));
        assertEquals("javascript:RE.setItalic();", shadowOf(editor).getLastEvaluatedJavascript());
        click(edited.findViewById(R.id.iv_color));
        assertEquals("javascript:RE.setTextColor('#FF8A00');", shadowOf(editor).getLastEvaluatedJavascript());
        // Once the contents have changed, saving returns the edited HTML, not the original.
        click(edited.findViewById(R.id.title_right));
        assertEquals("<p>新描述</p>", shadowOf(edited).getResultIntent().getStringExtra("detail"));
    }

    @Test
    public void pushAlertPlaysItsSoundAndIsSpoken() {
        // Speech is on and the sound is newOrder.mp3, so only the neworder resource may play, and
        // only once.
        Global.speech = true;
        push("您有新的订单", "newOrder.mp3");
        assertEquals(1, shadowOf(JPushBroadcast.sound).getResourcePlaybacks(R.raw.neworder).size());
        assertFalse(shadowOf(JPushBroadcast.sound).wasResourcePlayed(R.raw.newmsg));
        waitFor(() -> "您有新的订单".equals(spoken()));
        // The first engine is kept so the test can check that the next alert shuts it down.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();

        // Neworder played on the first push yet must not count as played here, so each push must
        // leave a fresh pool in JPushBroadcast.sound, and newMsg.mp3 plays only newmsg.
        push("您有新的消息", "newMsg.mp3");
        assertEquals(1, shadowOf(JPushBroadcast.sound).getResourcePlaybacks(R.raw.newmsg).size());
        assertFalse(shadowOf(JPushBroadcast.sound).wasResourcePlayed(R.raw.neworder));
        assertTrue(shadowOf(first).isShutdown());
        waitFor(() -> "您有新的消息".equals(spoken()));
    }

    @Test
    public void unknownSoundPlaysNothingAndSpeechOffSpeaksNothing() throws Exception {
        // Speech is off and other.mp3 matches neither raw resource, so neither sound may play and
        // no text may be spoken.
        Global.speech = false;
        push("您有新的订单", "other.mp3");
        assertFalse(shadowOf(JPushBroadcast.sound).wasResourcePlayed(R.raw.neworder));
        assertFalse(shadowOf(JPushBroadcast.sound).wasResourcePlayed(R.raw.newmsg));
        // A fixed sleep instead of a wait on a condition, because the expected outcome is that
        // nothing happens; 1500 ms gives any delayed speech time to appear.
        Thread.sleep(1500);
        assertNull(spoken());
        // Restores the static flag so it does not carry into later tests.
        Global.speech = true;
    }

    @Test
    public void speechEngineDownloadedThenInstallerOpened() {
        // A bare Activity hosts the dialog, and its list of started activities records the
        // installer intent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadTTSDialog dialog = download(activity, R.id.xunfei);
        // After the success toast, the installer must be a VIEW of the saved file with the
        // package-archive MIME type.
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file:///sdcard/xunfei_tts.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must hold all 40000 bytes, so a partly written file fails this check.
        assertEquals(40000, new File("/sdcard/xunfei_tts.apk").length());
        assertFalse(dialog.isShowing());
        assertFalse(progressShowing());
    }

    @Test
    public void failedDownloadToastsAndClosesItsProgress() {
        // Removing this path from the server's downloads makes the download started by the row
        // tapped below fail.
        server.state().getAsJsonObject("downloads").remove("/attachs/down/com.google.tts.3.9.11.apk");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadTTSDialog dialog = download(activity, R.id.google);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertFalse(progressShowing());
        // A failed download starts no installer.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blankUseRuleToastsAndStays() {
        // A spaces-only entry must show the toast and leave the screen open, with a null notice.
        GroupUseRuleActivity activity = rules(null, "   ");
        waitForToast("请将信息补充完整");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rawJsonCallReachesTheServerWithItsFields() throws Exception {
        // Sends "{}" to the endpoint and reads the raw body, which must report error "0" and
        // include the shop's name.
        String json = HttpUtils.requstJsonData("biz/waimai/info", "{}").execute().body().string();
        assertTrue(json, json.contains("\"error\":\"0\""));
        assertTrue(json, json.contains("社区便利店外卖"));
        // No log message may contain the text TOKEN after the call.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("TOKEN")));
    }
}
