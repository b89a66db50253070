/*
 * Downloads an update APK through the system DownloadManager and starts the package installer once
 * the download finishes. download() clears any old portal.apk, enqueues the request and keeps its
 * id in downloadId. That id is then shared by checkDownloadStatus(), the completion receiver and
 * installApk(). The receiver is registered after enqueueing and removes itself when the broadcast
 * for that id arrives. installApk() runs only when a status query reports the download successful.
 */
package com.velnelia.opalyer.business.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * @Description:apk文件下载管理
 *
 */
public class ApkDownloader
{
	private String downloadDir="/Download/";
	DownloadManager downloadManager = (DownloadManager) MyApplication.appContext.getSystemService("download");
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext);
	private Context context;
	/**
	 * Stays -1 until download() enqueues a request; every status query and the install URI lookup
	 * use this id.
	 */
	private long downloadId = -1;
	public ApkDownloader(Context context)
	{
		this.context=context;
	}
	
	public void download(final String url)
	{
		// This path names the same file the request writes to, since
		// Environment.DIRECTORY_DOWNLOADS is "Download". Deleting an earlier copy first frees the
		// destination name for the new download.
		File file=new File(Environment.getExternalStorageDirectory() + downloadDir+"portal.apk");
		if(file.exists())
			file.delete();
		
		Uri.parse(encodeUrl(url));
		DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setAllowedOverRoaming(false);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		//set the notification
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		//store the downloaded app in a folder
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "portal.apk");
		request.setTitle(ResourceUtil.getString(R.string.app_name));
		// Queries right after enqueueing; installation starts here only if the manager already
		// reports success, otherwise the completion receiver checks again.
		downloadId = downloadManager.enqueue(request);
		checkDownloadStatus();

		context.registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
	}
	
	public BroadcastReceiver downloadReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Completion broadcasts arrive for any download. The status check still looks only at
			// downloadId, and the receiver unregisters itself only for its own id.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			checkDownloadStatus();
			if (id == downloadId)
				ApkDownloader.this.context.unregisterReceiver(this);
		}
	};

	public void checkDownloadStatus()
	{
		// Filtering by downloadId yields at most one row; when none matches, nothing is installed
		// and the cursor is still closed.
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst())
		{
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status)
			{
				case DownloadManager.STATUS_SUCCESSFUL:
					installApk();
					break;
				default:
					break;
			}
		}
		c.close();
	}
	/**
	 * url中包含中文编码处理
	 */
	public String encodeUrl(String url){
		String[] str=url.split("/");
		for(int i=1;i<str.length;i++){
			try {
				str[i]=URLEncoder.encode(str[i],"GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			str[0]=str[0]+"/"+str[i];
		}
		str[0]=str[0].replaceAll("\\+","%20");
		return str[0];
	}

	/**
	 *  安装apk
	 */
	public void installApk(){
		if (Build.VERSION.SDK_INT >= 24)//7.0
		{
			Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
			Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE).setData(apkUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
		}else{
			File file = new File(Environment.getExternalStorageDirectory() + downloadDir, "portal.apk");
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
}
