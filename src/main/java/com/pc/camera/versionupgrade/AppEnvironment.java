/*
 * Resolves storage paths once, when the class loads. SD_CARD_DIR starts at the external storage
 * root; if that root is not writable, it switches to the first writable volume that
 * StorageManager's getVolumePaths reports, called through reflection.
 */
package com.pc.camera.versionupgrade;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.pc.camera.app.App;

import java.io.File;
import java.lang.reflect.Method;

public class AppEnvironment {
	public static String SD_CARD_DIR = File.separator;
	static {
		SD_CARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		initSdCardDir();
	}
	/**
	 * Declared after the static block, so it is built from the already resolved SD_CARD_DIR.
	 */
	public static final String ROOT_DIR = SD_CARD_DIR + "pcCamera";
	public static String VERSION_UPDATE_APP_DOWNLOAD_DIR = ROOT_DIR + File.separator + "version";
    public final static String ADVIEW_DOWNLOAD_PATH = App.getInstance().getFilesDir().getPath();

	private static void initSdCardDir() {
		File file = new File(SD_CARD_DIR);
		// If no volume is writable or the reflective call fails, the external storage root is
		// kept.
		if (!file.canWrite()) {
			StorageManager sm = (StorageManager) App.getInstance().getSystemService(Context.STORAGE_SERVICE);
			try {
				// getVolumePaths() returns  all known volume paths
				Method method = sm.getClass().getMethod("getVolumePaths");
				String[] paths = (String[]) method.invoke(sm);
				for (String path : paths) {
					file = new File(path);
					if (file.canWrite()) {
						SD_CARD_DIR = path + File.separator;
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
