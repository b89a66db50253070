package com.velnelia.opalyer.splash.gameResPath;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.velnelia.opalyer.R;

/**
 * One runtime permission the app asks for, with the title and text that explain it when the user
 * has refused it before.
 */
public class PermissionRequest {

    /** Told when the permissions asked for were all granted, so the screen loads again. */
    public interface PermissionCallback {
        void restartLoad();
    }

    private final Activity activity;
    private final String permission;
    private final int requestCode;
    private final String title;
    private final String message;
    private PermissionCallback callback;
    private boolean asked;

    public PermissionRequest(Activity activity, String permission, int requestCode, String title, String message) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the system for the permissions under this request's code; after an earlier refusal
     * this request's explanation is shown first.
     */
    public void request(final String[] permissions) {
        asked = true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton(R.string.account_check_know, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onAllGranted() {
        if (asked) {
            asked = false;
            if (callback != null) {
                callback.restartLoad();
            }
        }
    }
}
