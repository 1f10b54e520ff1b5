/*
 * Cancel button listener for the download dialog: marks the shared Downloader as cancelled, then
 * dismisses the dialog.
 */
package cn.velrivik.pay.api;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final Downloader downloader;

	CancelDownloadListener(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		downloader.cancelled = true;
		dialog.dismiss();
	}
}
