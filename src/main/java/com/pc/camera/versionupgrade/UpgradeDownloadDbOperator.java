/*
 * Downloads the database package into a temp file, resuming from its existing length. run opens
 * the file, requests the remaining byte range, streams the body in and reports whole-percent
 * progress and a result code through UpgradeCallback, which must be set before run. cancelDownload
 * sets a volatile flag checked before each read.
 */
package com.pc.camera.versionupgrade;

import com.pc.camera.utils.FileUtil;
import com.pc.camera.versionupgrade.bean.VersionBeanData;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载数据库
 */
public class UpgradeDownloadDbOperator implements Runnable {

	public static final int STATE_IDLE = 0;
	public static final int STATE_IN_DOWNLOADING = 1;

	public static final int SUCCESS = 0;//完成
	public static final int CANCELED = 1;
	public static final int EXCEPTION = 2;//失败

	/**
	 * call back while downloading process updating
	 * 
	 */
	public interface UpgradeCallback {
		/**
		 * call back while downloading progress changes
		 * 
		 * @param curProgress
		 */
		void onProgressChange(int curProgress);

		/**
		 * call back while downloading process finished
		 * 
		 * @param upgradeResult
		 * @param message
		 */
		void onDownloadFinish(int upgradeResult, String message);
	}

	private VersionBeanData versionInfo = null;
	private volatile boolean canceled = false;
	private UpgradeCallback upgradeCallback;

	public UpgradeDownloadDbOperator(VersionBeanData versionInfo) {
		this.versionInfo = versionInfo;
	}

	public void cancelDownload() {
		canceled = true;
	}

	public void setUpgradeCallback(UpgradeCallback upgradeCallback) {
		this.upgradeCallback = upgradeCallback;
	}

	public void run() {
		RandomAccessFile fos = null;
		InputStream ips = null;
		HttpURLConnection conn = null;

		try {
			fos = buildDownloadFile();
			// Resumes five bytes before the end of any existing file and rewrites them: 1000 kept
			// bytes give startPos 995 and Range bytes=995-.
			long startPos = fos.length() > 5 ? fos.length() - 5 : 0;
			fos.seek(startPos);
			conn = initConnection(startPos, versionInfo.getUpdateUrl());
			conn.connect();
			int code = conn.getResponseCode();
			// A 200 reply to a ranged request sends the whole body, so the file is truncated;
			// codes other than 200 or 206 fail as IOException.
			if (code == HttpURLConnection.HTTP_OK && startPos > 0) {
				startPos = 0;
				fos.setLength(0);
				fos.seek(0);
			} else if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code);
			}

			// Remaining length plus kept bytes; an unknown length of -1 with nothing kept falls
			// below 1000 and gets the fixed denominator, with no size file saved.
			long bufferLen = conn.getContentLength() + startPos;
			ips = conn.getInputStream();
			
			if (bufferLen < 1000) {
				bufferLen = 10000000;
			} else {
				saveSizeFile(bufferLen);
			}
			int len = -1;
			byte[] buffer = new byte[8192];
			int lastProgress = (int) (100 * startPos / bufferLen);
			upgradeCallback.onProgressChange(lastProgress);
			while (!canceled && (len = ips.read(buffer)) != -1) {
				startPos += len;
				fos.write(buffer, 0, len);
				// The callback fires only when the whole percent changes: with bufferLen 2,000,000
				// the first change is to 1 after 20,000 bytes.
				int curProgress = (int) (100 * startPos / bufferLen);
				if (curProgress != lastProgress) {
					lastProgress = curProgress;
					upgradeCallback.onProgressChange(curProgress);
				}
			}

			// A cancel ends as CANCELED and keeps the partial file for a later resume; any
			// exception, including the status check, ends as EXCEPTION.
			if (canceled) {
				upgradeCallback.onDownloadFinish(CANCELED, "已取消更新");
			} else {
				upgradeCallback.onDownloadFinish(SUCCESS, "下载完成");
			}
		} catch (Exception e) {
			upgradeCallback.onDownloadFinish(EXCEPTION, e.getMessage());
		} finally {
			try {
				// Clearing the flag lets the same operator run again; close errors are ignored.
				canceled = false;
				if (fos != null) {
					fos.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
				if (ips != null) {
					ips.close();
				}
			}catch (Exception e){

			}
		}
	}

	private void saveSizeFile(long packageSize) {
		FileUtil.storeToExternalFile(VersionUpdateUtil.getDownloadDbTotalSizeFile(), packageSize + "");
	}

	private RandomAccessFile buildDownloadFile() throws IOException {
		FileUtil.checkAndMakeDir(VersionUpdateUtil.getDbDownloadDir());
		String tmpApkFile = VersionUpdateUtil.getDownloadDbTmpFile(versionInfo);
		RandomAccessFile fos = new RandomAccessFile(tmpApkFile, "rw");
		return fos;
	}

	private HttpURLConnection initConnection(long startPos, String url) throws IOException {
		URL cacheUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) cacheUrl.openConnection();
		NetworkUtils.addUrlConnectionAgent(conn);
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setUseCaches(true);

		if (startPos > 0) {
			conn.setRequestProperty("Range", "bytes=" + startPos + "-");
		}
		return conn;
	}
}
