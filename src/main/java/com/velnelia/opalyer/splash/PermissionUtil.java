package com.velnelia.opalyer.splash;

import android.Manifest;

import com.velnelia.opalyer.splash.gameResPath.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app asks for at start, in the order of R.array.permission_tip1/2: storage
 * (games are saved on it), then the phone state (the device id).
 */
public class PermissionUtil {
    public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    public static final int[] requestCodes = {101, 102};

    /**
     * Asks the system at once for every permission of the list not granted yet, under the request
     * code of the first of them. False when all are granted already (nothing was asked).
     */
    public static boolean requestAllPermissions(List<PermissionRequest> requests) {
        List<String> missing = new ArrayList<>();
        PermissionRequest first = null;
        for (PermissionRequest request : requests) {
            if (!request.isGranted()) {
                missing.add(request.getPermission());
                if (first == null) {
                    first = request;
                }
            }
        }
        if (first == null) {
            return false;
        }
        first.request(missing.toArray(new String[0]));
        return true;
    }

    /**
     * True when every permission of the list is granted; the request that asked for them then
     * tells its callback to restart the load.
     */
    public static boolean isAllGranted(List<PermissionRequest> requests) {
        for (PermissionRequest request : requests) {
            if (!request.isGranted()) {
                return false;
            }
        }
        for (PermissionRequest request : requests) {
            request.onAllGranted();
        }
        return true;
    }
}
