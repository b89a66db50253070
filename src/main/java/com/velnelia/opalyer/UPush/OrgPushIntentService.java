/*
 * Receives push messages and shows each one either as an in-app dialog or as a system
 * notification. The intent's body JSON becomes a UMessage, and that message's custom JSON becomes
 * a PushData carrying type, content and text. The dialog is used only when the app is running in
 * the foreground, no GameRuntime is active, and the current activity exists and is not the splash
 * screen. That path vibrates, rings and posts the dialog to the main thread. Its buttons report a
 * dismiss or a click to UTrack, and the positive button opens a game detail or web page through
 * openTargetPage. Every other case, and any failure while building the dialog, goes to
 * MyApplication.showNotification.
 */
package com.velnelia.opalyer.UPush;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.log.LogUtil;
import com.velnelia.opalyer.SplashActivity;
import com.velnelia.opalyer.business.ActivityNavigator;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;
import com.velnelia.opalyer.utils.system.AppStateUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import es7xa.runtime.GameRuntime;

import java.util.Random;

import org.json.JSONObject;

/**
 * 注释：友盟推送
 */


public class OrgPushIntentService extends UmengMessageService {
    private String tag = "OrgPushIntentService";
    /**
     * Bound to the main looper, so the dialog is built on the UI thread whatever thread onMessage
     * runs on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void onMessage(final Context context, Intent intent) {

       // Any parse or lookup failure, including malformed body or custom JSON, is caught by the
       // Throwable handler below. The message is then logged and dropped.
       try {
           String message =intent.getStringExtra("body");
           final UMessage msg = new UMessage(new JSONObject(message));
           LogUtil.debug(tag, "message="+message);
           LogUtil.debug(tag, "custom="+msg.custom);

           LogUtil.debug(tag, "title="+msg.title);
           LogUtil.debug(tag, "text="+msg.text);
           final JSONObject jSONObject = new JSONObject(msg.custom);
           final PushData payload = new PushData(jSONObject);
           // All five conditions must hold for the dialog path. If any one fails, the message
           // becomes a notification.
           if (AppStateUtil.isAppRunning(context, "com.velnelia.opalyer") && !AppStateUtil.isBackground(context) && GameRuntime.current == null && MyApplication.getCurrentActivity()!= null && !(MyApplication.getCurrentActivity() instanceof SplashActivity) ) {
               vibrateAndRing(context);// 应用在前台
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           // The current activity is looked up again when the runnable runs on the
                           // main thread, and that activity supplies both the dialog and its
                           // resources.
                           new MaterialDialog.Builder(MyApplication.getCurrentActivity())
                                   .backgroundColor(ResourceUtil.getColor(MyApplication.getCurrentActivity(), R.color.white))
                                   .title(ResourceUtil.getString(MyApplication.getCurrentActivity(), R.string.app_name))
                                   .content(payload.text)
                                   .negativeText(ResourceUtil.getString(MyApplication.getCurrentActivity(), R.string.ignore))
                                   .negativeColor(ResourceUtil.getColor(MyApplication.getCurrentActivity(), R.color.grey_font_light_9FA1A5))
                                   .onNegative(new MaterialDialog.SingleButtonCallback() {
                                       @Override
                                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                           dialog.dismiss();
                                           UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                                       }
                                   })
                                   .positiveText(ResourceUtil.getString(MyApplication.getCurrentActivity(), R.string.enter_in))
                                   .positiveColor(ResourceUtil.getColor(MyApplication.getCurrentActivity(), R.color.orange_2))
                                   .onPositive(new MaterialDialog.SingleButtonCallback() {
                                       @Override
                                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                           dialog.dismiss();
                                           // type is parsed to an int for TranBundleData.
                                           // openTargetPage acts only on 1 or 2.
                                           TranBundleData data = new TranBundleData(Integer.valueOf(payload.type)
                                                   , payload.content, payload.text);
                                           openTargetPage(data, context);
                                           UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                                       }
                                   })
                                   .build()
                                   .show();
                       } catch (Exception e) {
                           // Reached only if building or showing the dialog throws. It falls back
                           // to the same notification call as the background path. Type 2 passes a
                           // fixed 100 here instead of a random number, and other types show
                           // nothing.
                           e.printStackTrace();
                           LogUtil.error(tag, "error:" + e.toString());
                           if (payload.type.equals("1")) {

                               MyApplication MyApplication = com.velnelia.opalyer.MyApplication.getInstance();

                               MyApplication.showNotification(
                                       Integer.valueOf(payload.type), Integer.valueOf(payload.content), payload.text, "", 100, true);
                           } else if (payload.type.equals("2")) {

                               MyApplication MyApplication = com.velnelia.opalyer.MyApplication.getInstance();

                               MyApplication.showNotification(
                                       Integer.valueOf(payload.type), 100, payload.text, payload.content, 100, true);
                           }
                       }
                   }
               });

           } else {
               // Type "1" needs content to be numeric, because it is parsed as the second
               // argument. Type "2" passes content as text in the fourth argument. Any other type
               // shows nothing.
               if (payload.type.equals("1")) {

                   com.velnelia.opalyer.MyApplication MyApplication = com.velnelia.opalyer.MyApplication.getInstance();

                   MyApplication.showNotification(
                           Integer.valueOf(payload.type), Integer.valueOf(payload.content), payload.text, "", 100, true);
               } else if (payload.type.equals("2")) {
                   // A new Random gives a non-negative value below Integer.MAX_VALUE, so the
                   // second argument differs from one type "2" message to the next.
                   Random random = new Random();
                   com.velnelia.opalyer.MyApplication MyApplication = com.velnelia.opalyer.MyApplication.getInstance();

                   MyApplication.showNotification(
                           Integer.valueOf(payload.type), random.nextInt(Integer.MAX_VALUE), payload.text, payload.content, 100, true);
               }
           }
       }catch (Throwable e){

           LogUtil.error(tag,e.toString());
           e.printStackTrace();
       }

    }


    /**
     * The vibration and the sound sit in separate try blocks, so a failure in one does not stop
     * the other.
     */
    private void vibrateAndRing(Context context) {

        try {
            Vibrator mVibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            // Android reads the pattern as a delay followed by alternating on and off times: wait
            // 200 ms, buzz 200, pause 200, buzz 200. The -1 means the pattern plays once.
            mVibrator.vibrate(new long[] { 200, 200, 200, 200 }, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaPlayer mediaPlayer = null;
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, notification);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setLooping(false);
            // The player releases itself when the sound finishes. The catch below releases it if
            // setup fails, so neither path keeps the player alive.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * A null argument does nothing. Type 1 opens GameDetailActivity, with content as gindex plus
     * the name and advID. Type 2 opens BaseWebActivity with the whole object serialized under
     * extra_bundle. Other types are ignored.
     */
    private void openTargetPage(TranBundleData data, Context context) {


        if (data != null) {

            if (data.type == 1) {//启动游戏
                LogUtil.debug(tag, "启动游戏");


                Bundle bundle = new Bundle();
                bundle.putString("gindex", data.content);
                bundle.putString("gName", data.name);
                bundle.putString("advID", data.advID);

                ActivityNavigator.start(context, GameDetailActivity.class, bundle);

            } else if (data.type == 2) {//启动网页
                LogUtil.debug(tag, "启动网页");

                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_bundle", data);

                ActivityNavigator.start(context, BaseWebActivity.class, bundle);

            }


        }
    }
}
