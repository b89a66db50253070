package com.velnelia.opalyer.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnelia.opalyer.Root.FilePaths;
import com.velnelia.opalyer.business.login.data.LoginConstant;

import java.io.File;

/**
 * Picks a new avatar: a photo from the camera or a picture from the album, then a square crop.
 * The activity gets back request 161 (photo taken to LoginConstant.FILE_PATH + FILE_NAME), 160
 * (picture picked) and 162 (the crop, written to FilePaths.cachePath + "head.jpg").
 */
public class AvatarPicker {

    public static void openCamera(Activity activity) {
        File dir = new File(LoginConstant.FILE_PATH);
        dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, LoginConstant.FILE_NAME)));
        activity.startActivityForResult(intent, 161);
    }

    public static void openAlbumKitKat(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 160);
    }

    public static void openAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 160);
    }

    /** The file path of a picked picture, or null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Crops a picked picture. */
    public static void cropImage(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.cachePath + "head.jpg")));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, 162);
    }

    /** Crops the photo the camera took. */
    public static void takePhoto(Activity activity, Uri uri) {
        cropImage(activity, uri);
    }
}
