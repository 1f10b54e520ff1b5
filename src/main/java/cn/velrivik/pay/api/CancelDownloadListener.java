package cn.velrivik.pay.api;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final Downloader downloadDialog;

	CancelDownloadListener(Downloader downloadDialog) {
		this.downloadDialog = downloadDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		downloadDialog.cancelled = true;
		dialog.dismiss();
	}
}
