package com.velnelia.opalyer.business.login;

import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.OKHttpGet;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads avatar pictures as one multipart POST (the token travels in the url). Blocking: call it
 * off the main thread.
 */
public class AvatarUploader {

    /** The server's raw answer, or null when the upload failed. */
    public static String upload(String url, String charset, File... files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null && files[i].exists()) {
                body.addFormDataPart("file" + i, files[i].getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), files[i]));
            }
        }
        body.addFormDataPart("charset", charset);
        try {
            Response response = OKHttpGet.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
            try {
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
