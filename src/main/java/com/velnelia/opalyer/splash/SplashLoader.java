/*
 * Runs the start-up loading on a worker thread, then passes the outcome to the splash screen on
 * the main thread. load calls getConfigFromNet and then either refreshes the kept log-in or calls
 * tokeninit. isFirstRun then reads the guidance flag file, and only when this is not a first run
 * does fetchAdvert ask the server for a splash advert. The posted block checks that the screen is
 * still there and calls onLoadFinished. It then ends in one of three ways: the welcome pages, the
 * advert, or onAdvFinished straight away.
 */
package com.velnelia.opalyer.splash;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkStatusReceiver;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.SplashActivity;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.advertising.data.AdvConstant;
import com.velnelia.opalyer.homepager.advertising.data.DAdvSummary;
import com.velnelia.opalyer.homepager.advertising.listener.AdvCallback;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The start's loading, off the main thread: the server configuration, a guest token (or the
 * user's data for a kept log-in), then on the main thread the first-run welcome pages or the
 * splash advert; the screen then goes on to the main window.
 */
public class SplashLoader extends BasePresenter<SplashActivity> {
    /**
     * Bound to the main looper, so the posted block touches the views on the UI thread while the
     * loading itself runs elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start() {
        // Each call starts a new thread, so calling start twice runs the whole loading twice.
        new Thread(() -> {
            // load runs first and blocks, so the token that fetchAdvert sends is whatever load
            // left in the login object.
            load();
            final boolean firstRun = isFirstRun();
            // On a first run no advert request is made and the advert stays null.
            final DAdvSummary advert = firstRun ? null : fetchAdvert();
            handler.post(() -> {
                SplashActivity view = getMvpView();
                // The screen may have been closed during the loading; in that case nothing is
                // shown.
                if (view == null || view.isFinishing()) {
                    return;
                }
                view.onLoadFinished();
                if (firstRun) {
                    showWelcome(view);
                } else if (advert != null) {
                    // The callback only reports clicks here, as a tracking event carrying the
                    // advert's name, its type as text and its target.
                    view.showAdvert(advert, new AdvCallback() {
                        @Override
                        public void onAdvClick(String deleteTime, int type, String advName, String target) {
                            Map<String, String> properties = TrackingUtil.newProperties();
                            properties.put("$element_content", advName);
                            properties.put("ad_type", String.valueOf(type));
                            properties.put("ad_target", target);
                            TrackingUtil.trackClick(properties);
                        }
                    });
                } else {
                    // No usable advert, whether the request failed or the image was empty, moves
                    // on at once.
                    view.onAdvFinished();
                }
            });
        }).start();
    }

    private void load() {
        new ONetWorkStatusReceiver().getConfigFromNet();
        DLogin login = MyApplication.utilityData.login;
        // When logged in, writeCache runs after the two calls that fetch the user's data;
        // otherwise only tokeninit runs.
        if (login.isLogin) {
            login.getAppUserInfo();
            login.getLoginReward();
            login.writeCache();
        } else {
            login.tokeninit();
        }
    }

    /** The welcome is shown until it was passed once ("guidance.gd" then holds "0"). */
    private static boolean isFirstRun() {
        // The flag file lives under PathBase, which GameResPathManager.usePath points at the phone
        // or the card folder, so switching storage can make the welcome show again.
        String path = OrgConfigPath.PathBase + "guidance.gd";
        if (!new File(path).exists()) {
            return true;
        }
        try {
            // Any value other than "0" counts as a first run, and so do a null string and a read
            // error.
            BinaryCodec codec = new BinaryCodec(path);
            String guidance = codec.readString();
            codec.close();
            return !"0".equals(guidance);
        } catch (Exception e) {
            return true;
        }
    }

    /** The splash advert the server has for this start, or null. */
    private static DAdvSummary fetchAdvert() {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put(AdvConstant.KEY_PLATFORM, "android");
            param.put(AdvConstant.KEY_TYPE, "splash");
            param.put("token", MyApplication.utilityData.login.token);
            // getResultSyn blocks this worker thread until the server answers.
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + AdvConstant.ACTION_GET_ADV_SUMMARY)
                    .setParam(param).getResultSyn();
            if (result != null && result.isSuccess() && result.getData() != null) {
                Gson gson = new Gson();
                // The generic data is turned back into JSON and parsed again, so that it maps onto
                // DAdvSummary.
                DAdvSummary advert = gson.fromJson(gson.toJson(result.getData()), DAdvSummary.class);
                // An advert without an image is treated as no advert.
                if (advert != null && !TextUtils.isEmpty(advert.getAimg())) {
                    return advert;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The welcome pages, with the guide page of the configuration above them. */
    private static void showWelcome(SplashActivity view) {
        // There is one page per string, and only the last page gets last=true and with it the
        // enter button; with three strings, pages 0 and 1 are plain and page 2 has the button.
        String[] texts = view.getResources().getStringArray(R.array.welcome_pages);
        view.pagers = new WelcomePager[texts.length];
        for (int i = 0; i < texts.length; i++) {
            view.pagers[i] = WelcomePager.newInstance(texts[i], i == texts.length - 1);
        }
        // The adapter reads view.pagers on every call, so it follows whatever array pagers holds
        // at that moment.
        view.startVp.setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return view.pagers[position];
            }

            @Override
            public int getCount() {
                return view.pagers.length;
            }
        });
        view.startVp.setVisibility(View.VISIBLE);
        // The guide web view is shown only when the configuration has a guide URL.
        if (!TextUtils.isEmpty(MyApplication.webConfig.guide)) {
            view.startWebView.setVisibility(View.VISIBLE);
            view.startWebView.loadUrl(MyApplication.webConfig.guide);
        }
    }
}
