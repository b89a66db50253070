/*
 * Loads remote, local-file and resource images into ImageView targets through Glide, behind one
 * shared instance whose overloads differ in transformation (circle, rounded corners, blur), fixed
 * size, error image or memory-cache use. The network loaders pass an integer type code to two
 * helpers: getRequestUrl adds a size suffix taken from ImageSize's screen-width settings, and
 * getPlaceholderId maps the same code to a placeholder drawable. Those loaders first skip null
 * URLs and contexts that isDestroy reports as gone. They also catch every exception, so a failed
 * load never reaches the caller. Static helpers clear Glide's disk and memory caches, and instance
 * helpers pause or resume a context's requests.
 */
package com.velnelia.opalyer.ResLoad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.logging.Logger;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoad {
    /**
     * Created lazily by getInstance, so every caller shares one loader that keeps no state apart
     * from TAG.
     */
    private static ImageLoad instance = null;
    private String TAG = "ImageLoad";
    /**
     * Type codes passed as placeHolder; each one picks a placeholder in getPlaceholderId and a
     * suffix rule in getRequestUrl.
     */
    public static final int GAME_COVER_NO_PLACEHOLDER = 0;
    public static final int GAME_COVER = 1;
    public static final int BADGE_COVER = 2;
    public static final int USER_HEAD_COVER = 3;
    public static final int ROLE_CARD = 4;
    public static final int GIFT_COVER = 5;
    public static final int AD_COVER = 6;
    public static final int SHOP_AD_COVER = 7;
    public static final int S_AD_COVER = 8;
    public static final int A_AD_COVER = 9;
    public static final int FREE_AD_COVER = 10;
    public static final int ALBUM_COVER = 11;
    public static final int CATALOG = 12;
    public static final int SMALL_ICON_COVER = 13;
    public static final int DETAIL_AD = 14;

    private ImageLoad() {
    }

    public static ImageLoad getInstance() {
        // Creation is guarded by the class lock, so concurrent first calls build only one
        // instance.
        synchronized (ImageLoad.class) {
            if (instance == null) {
                instance = new ImageLoad();
            }
        }
        return instance;
    }

    /**
     * Plain load: DiskCacheStrategy.SOURCE keeps the downloaded data on disk, so later loads of
     * the same suffixed URL decode from disk without a new download. The boolean is passed to
     * getRequestUrl as isMax, so true asks for the larger ImageSize.MaxSize suffix.
     */
    public void loadImage(Context context, int placeHolder, String url, ImageView imageView, boolean isSmall) {
        try {
            if (url == null) {
                return;
            }
            // Glide.with throws for a destroyed Activity, so the load is dropped before that call.
            if (isDestroy(context)) {
                return;
            }
            Glide.with(context)
                    .load(getRequestUrl(placeHolder, url, isSmall))
                    .placeholder(getPlaceholderId(placeHolder))
                    .centerCrop()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e1) {
            // Failures are logged as warnings and swallowed; the caller gets no signal that the
            // load did not start.
            e1.printStackTrace();
            Logger.warn(TAG, "E:" + e1.toString());
        }
    }

    /**
     * Same request as the five-argument loadImage, but it bypasses Glide's memory cache, so each
     * call decodes again from the disk cache or the network instead of reusing a bitmap already in
     * memory.
     */
    public void loadImageSkipMem(Context context, int placeHolder, String url, ImageView imageView, boolean isSmall) {
        try {
            if (url == null) {
                return;
            }
            if (isDestroy(context)) {
                return;
            }
            Glide.with(context)
                    .load(getRequestUrl(placeHolder, url, isSmall))
                    .placeholder(getPlaceholderId(placeHolder))
                    .centerCrop()
                    .fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e1) {
            e1.printStackTrace();
            Logger.warn(TAG, "E:" + e1.toString());
        }
    }

    public void loadImage(Context context, int placeHolder, String url, ImageView imageView, boolean isCircle, boolean isSmall) {
        try {
            if (url == null) {
                return;
            }
            if (isDestroy(context)) {
                return;
            }
            // When isCircle is false the call goes to the five-argument overload, which repeats
            // the null and destroyed checks. Errors here are printed only, not sent to Logger.
            if (isCircle) {
                Glide.with(context).
                        load(getRequestUrl(placeHolder, url, isSmall)).
                        placeholder(getPlaceholderId(placeHolder)).
                        centerCrop().
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        bitmapTransform(new CropCircleTransformation(context)).
                        into(imageView);
            } else {
                loadImage(context, placeHolder, url, imageView, isSmall);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void loadImage(Context context, int placeHolder, String url, ImageView imageView, int radius, boolean isSmall) {
        try {
            if (url == null) {
                return;
            }
            if (isDestroy(context)) {
                return;
            }
            // RoundedCornersTransformation rounds every corner by radius pixels with zero margin;
            // radius reaches the library unchecked.
            Glide.with(context).
                    load(getRequestUrl(placeHolder, url, isSmall)).
                    placeholder(getPlaceholderId(placeHolder)).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).bitmapTransform(new RoundedCornersTransformation(context, radius, 0))
                    .into(imageView);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void loadImage(Context context, int placeHolder, String url, ImageView imageView, boolean isSmall, int width, int height) {
        try {
            if (url == null) {
                return;
            }
            if (isDestroy(context)) {
                return;
            }
            // override makes Glide decode to exactly width by height instead of the view's
            // measured size, so 200 by 100 yields a 200x100 centre-cropped bitmap whatever the
            // ImageView's size.
            Glide.with(context).
                    load(getRequestUrl(placeHolder, url, isSmall)).
                    placeholder(getPlaceholderId(placeHolder)).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    override(width, height).into(imageView);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void loadImage(Context context, int placeHolder, String url, ImageView imageView, boolean isSmall, int width, int height, int errorImageId) {
        try {
            if (url == null) {
                return;
            }
            if (isDestroy(context)) {
                return;
            }
            Glide.with(context).
                    load(getRequestUrl(placeHolder, url, isSmall)).
                    placeholder(getPlaceholderId(placeHolder)).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    error(errorImageId).
                    override(width, height).
                    into(imageView);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Blurred backdrop: the raw url is loaded with no getRequestUrl suffix and no null check. One
     * default drawable serves as both placeholder and error image, and the image cross-fades in
     * over 500 ms. BlurTransformation uses radius 23 and sampling 4, scaling the bitmap down by
     * the sampling factor before it blurs.
     */
    public void displayGaussian(Context context, String url, ImageView imageView) {
        try {
            if (isDestroy(context)) {
                return;
            }
            Glide
                    .with(context)
                    .load(url)
                    .error(R.drawable.stackblur_default)/**默认图片*/
                    .placeholder(R.drawable.stackblur_default)/**默认图片*/
                    .crossFade(500)
                    .bitmapTransform(new BlurTransformation(context, 23, 4))
                    .into(imageView);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same as displayGaussian except that the blur radius is 25.
     */
    public void displayGaussianLight(Context context, String url, ImageView imageView) {
        try {
            if (isDestroy(context)) {
                return;
            }
            Glide
                    .with(context)
                    .load(url)
                    .error(R.drawable.stackblur_default)/**默认图片*/
                    .placeholder(R.drawable.stackblur_default)/**默认图片*/
                    .crossFade(500)
                    .bitmapTransform(new BlurTransformation(context, 25, 4))
                    .into(imageView);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The caller picks radius and sampling; a larger sampling blurs a smaller copy, which costs
     * less but looks coarser.
     */
    public void displayGaussianCustom(Context context, String url, ImageView imageView, int radius, int sampling) {
        try {
            if (isDestroy(context)) {
                return;
            }
            Glide
                    .with(context)
                    .load(url)
                    .error(R.drawable.stackblur_default)/**默认图片*/
                    .placeholder(R.drawable.stackblur_default)/**默认图片*/
                    .crossFade(500)
                    .bitmapTransform(new BlurTransformation(context, radius, sampling))
                    .into(imageView);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void clearDiskCache(final Context context) {
        // Glide's clearDiskCache must not run on the main thread, so each call starts a new thread
        // and returns at once, before the cache is cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Clears on the calling thread and blocks until done, so it must be called from a background
     * thread.
     */
    public static void cleanDiskCache(final Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Glide's clearMemory must be called on the main thread.
     */
    public static void cleanMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public void resumeRequests(Context context) {
        // Acts on the request manager tied to this context and restarts requests that
        // pauseRequests held back.
        Glide.with(context).resumeRequests();
    }

    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * Codes without a case, such as GAME_COVER_NO_PLACEHOLDER, SHOP_AD_COVER or any value outside
     * 0..14, fall through to 0.
     */
    private int getPlaceholderId(int type) {
        int placeholderId = 0;
        switch (type) {
            case GAME_COVER:
                placeholderId = R.mipmap.game_default;
                break;
            case BADGE_COVER:
                placeholderId = R.mipmap.badge_default;
                break;
            case USER_HEAD_COVER:
                placeholderId = R.mipmap.default_face;
                break;
            case ROLE_CARD:
                placeholderId = R.mipmap.no_card_holder;
                break;
            case GIFT_COVER:
                placeholderId = R.mipmap.male_vote_gift;
                break;
            case AD_COVER:
                placeholderId = R.mipmap.transparent;
                break;
            case S_AD_COVER:
                placeholderId = R.mipmap.default_s_adver;
                break;
            case A_AD_COVER:
                placeholderId = R.mipmap.default_a_adver;
                break;
            case FREE_AD_COVER:
                placeholderId = R.mipmap.default_free;
                break;
            case ALBUM_COVER:
                placeholderId = R.mipmap.default_album_cover;
                break;
            case CATALOG:
                placeholderId = R.mipmap.default_catalog;
                break;
            case SMALL_ICON_COVER:
                placeholderId = R.mipmap.shop_small_icon;
                break;
            case DETAIL_AD:
                placeholderId = R.mipmap.detail_ad;
                break;
        }
        return placeholderId;
    }

    // A missing context counts as destroyed
    private boolean isDestroy(Context context) {
        boolean result = false;
        if (context != null) {
            if (context instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so on older devices an Activity
                // always counts as alive; any non-Activity context, such as the application
                // context, also counts as alive.
                if (Build.VERSION.SDK_INT >= 17) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed()) {
                        Logger.warn(TAG, "context has destory");
                        result = true;
                    }
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Returns url unchanged when it already holds "!n", as in "a.jpg!n300"; otherwise it appends
     * the suffix chosen by type. The suffixes are ImageSize statics, so ImageSize.getImageSize
     * must have run first. A null url throws here, which is why the loaders check for null before
     * calling.
     */
    public String getRequestUrl(int placeHolder, String url, boolean isMax) {
        if (url.indexOf("!n") == -1) {
            String finalUrl = "";
            switch (placeHolder) {
                case GAME_COVER:
                case ROLE_CARD:
                case GAME_COVER_NO_PLACEHOLDER:
                case GIFT_COVER:
                case S_AD_COVER:
                case A_AD_COVER:
                case FREE_AD_COVER:
                case ALBUM_COVER:
                case CATALOG:
                    // Example: GAME_COVER on a 1080-wide screen gives "a.jpg!n900" when isMax is
                    // true and "a.jpg!n300" when it is false.
                    if (isMax) {
                        finalUrl = url + ImageSize.MaxSize;
                    } else {
                        finalUrl = url + ImageSize.SmallSize;
                    }
                    break;
                case AD_COVER:
                    // getImageSize sets AD_PAD_SIZE only when the screen is at least 1080 wide.
                    if (MyApplication.settings.isNormalPad) {
                        finalUrl = url + ImageSize.AD_PAD_SIZE;
                    } else {
                        finalUrl = url + ImageSize.AD_PHONE_SIZE;
                    }
                    break;
                case BADGE_COVER:
                    if (isMax) {
                        finalUrl = url + ImageSize.GIF_SMALL;
                    } else {
                        finalUrl = url + ImageSize.GIF_SUPER_SMALL;
                    }
                    break;
                case USER_HEAD_COVER:
                    // Head images ignore isMax and always get the big-size query parameter.
                    finalUrl = url + ImageSize.USER_BIG_HEAD;
                    break;
                case SHOP_AD_COVER:
                case SMALL_ICON_COVER:
                case DETAIL_AD:
                    finalUrl = url;
                    break;
            }
            Logger.debug(TAG, "finalUrl:" + finalUrl);
            return finalUrl;
        } else {
            return url;
        }
    }

    /**
     * Loads the file at path as an animated GIF without the suffix or placeholder helpers; with
     * asGif, Glide fails the load rather than showing a still image when the data is not a GIF.
     */
    public void loadGifView(Context context, String path, ImageView imageView) {
        try {
            Glide
                    .with(context)
                    .load(new File(path))
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same as loadGifView, but the GIF comes from a resource id packaged in the app.
     */
    public void loadGifViewID(Context context, int resId, ImageView imageView) {
        try {
            Glide
                    .with(context)
                    .load(resId)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
