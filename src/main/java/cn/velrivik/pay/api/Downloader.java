/*
 * Shows a download progress dialog as soon as it is constructed, then starts an APK download.
 * downloadApk picks a folder on external storage when it is mounted, or in the app's files
 * directory otherwise. It prepares the target file and starts a FileDownloader on a new thread.
 * UpdateCallback reads and updates the public dialog, progressBar, messageText and apkFile fields
 * as progress, completion and failure messages arrive.
 */
package cn.velrivik.pay.api;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.util.Logger;

import java.io.File;
import java.io.IOException;

public class Downloader {
	private Context context;
	UpdateCallback updateHandler;
	private LayoutInflater inflater;
	public AlertDialog dialog;
	public ProgressBar progressBar;
	public TextView messageText;
	public File apkFile;
	/**
	 * Set to true by CancelDownloadListener when the user presses the dialog's cancel button.
	 */
	boolean cancelled = false;

	public Downloader(UpdateCallback updateHandler, Context context, boolean forceUpdate) {
		this.updateHandler = updateHandler;
		this.context = context;
		initDialog();
	}
	
	private void initDialog(){
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.downloaddialog_view, null);
		progressBar = (ProgressBar) view.findViewById(R.id.download_progressbar);
		messageText = (TextView) view.findViewById(R.id.download_text);
		
		// UpdateCallback writes msg.arg1 straight into this bar, so progress values are read as
		// percentages from 0 to 100.
		progressBar.setMax(100);
		progressBar.setProgress(0);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("更新程序正在下载，请稍候...");
		builder.setView(view);
		builder.setNegativeButton("取消", new CancelDownloadListener(this));
		dialog = builder.create();
		// With cancelable off, the back key cannot close the dialog; only the cancel button or
		// UpdateCallback dismisses it.
		dialog.setCancelable(false);
		dialog.show();
	}

	public void downloadApk(String url) throws IOException {
		Logger.logDebug("开始下载客户端");
		String rootFolder = "";
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			rootFolder = Environment.getExternalStorageDirectory() + "/examplewallet/";
		} else {
			rootFolder = context.getFilesDir() + "/examplewallet/";
		}
		
		File folderFile = new File(rootFolder);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}
		
		String name = rootFolder + "examplewallet.apk";
		apkFile = new File(name);
		 if (apkFile.exists()) {
			 apkFile.delete();
		 } else {
		 apkFile.createNewFile();
		 }
		 
		// The download runs off the calling thread, so this method returns before any data is
		// fetched.
		new Thread(new FileDownloader(this, url)).start();
		
	}

	
}
