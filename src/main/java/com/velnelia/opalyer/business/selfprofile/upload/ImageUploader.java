package com.velnelia.opalyer.business.selfprofile.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.FilePaths;
import com.velnelia.opalyer.business.login.AvatarUploader;
import com.velnelia.opalyer.util.BitmapUtil;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads the new avatar of the profile screen: the cropped picture (head.jpg, or heads.jpg
 * when the crop came back without data) is saved as heads.jpg with 40x40 and 72x72 copies, and
 * all three go to upload_avatar. The result reaches the callback on the main thread.
 */
public class ImageUploader {

    public interface UploadCallback {
        void onUploadResult(boolean isSuccess);
    }

    private UploadCallback callback;

    public ImageUploader(Context context) {
    }

    public ImageUploader upload(final Intent data) {
        AccountApi.run(() -> send(data != null), (Boolean ok) -> {
            if (callback != null) {
                callback.onUploadResult(ok != null && ok);
            }
        });
        return this;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    private static boolean send(boolean cropped) throws Exception {
        String dir = FilePaths.cachePath;
        Bitmap bitmap = BitmapUtil.decodeFile(dir + (cropped ? "head.jpg" : "heads.jpg"));
        if (bitmap == null || !BitmapUtil.saveBitmap(dir + "heads.jpg", bitmap, Bitmap.CompressFormat.JPEG)) {
            return false;
        }
        File[] files = {new File(dir + "heads.jpg"), new File(dir + "theads.jpg"), new File(dir + "oheads.jpg")};
        BitmapUtil.saveBitmap(files[1].getPath(), BitmapUtil.decodeScaledFile(files[0].getPath(), 72, 72), Bitmap.CompressFormat.JPEG);
        BitmapUtil.saveBitmap(files[2].getPath(), BitmapUtil.decodeScaledFile(files[0].getPath(), 40, 40), Bitmap.CompressFormat.JPEG);
        String answer = AvatarUploader.upload(MyApplication.webConfig.apiBaseNew + "?action=upload_avatar&token="
                + MyApplication.utilityData.login.token, "UTF-8", files);
        return answer != null && new JSONObject(answer).optInt("status") == 1;
    }
}
