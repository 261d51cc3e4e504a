/*
 * Shared SDK helpers: resource ids by name, small key-value storage in the qy_data preferences,
 * text files in external storage, the bundled JSON game config, and creation of the channel
 * manager from QY_Constants.CHANNEL_CODE. readText is the one reader behind both getFile and
 * getConfig; it reads a stream to the end as UTF-8 and always closes it.
 */
package com.qy.tools.manager;

import android.content.Context;
import android.os.Environment;

import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

public class QY_Utils {

	/**
	 * Every storageData and getData call uses this one preferences file, so all callers share one
	 * key space; the login screen's current account is stored under Account.
	 */
	private static final String STORAGE_NAME = "qy_data";

	public static int getId(Context context, String name) {
		return getId(context, name, "id");
	}

	/**
	 * Resources are looked up by name in the app's own package; 0 when there is none.
	 */
	public static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static void storageData(Context context, String key, String value) {
		// apply writes in the background, so getData sees the value at once even before it is on
		// disk.
		context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getData(Context context, String key, String defValue) {
		return context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	/**
	 * Files live in external storage, so the device ids outlive the app's own data. A failed write
	 * is only logged.
	 */
	public static void saveFile(String name, String content) {
		// try-with-resources closes the stream even when the write fails; an existing file is
		// overwritten, not appended to.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
			// Written as UTF-8 so that readText decodes it the same way.
			out.write(content.getBytes("UTF-8"));
		} catch (Exception e) {
			QY_Log.e("文件保存失败:" + name + "," + e);
		}
	}

	/**
	 * Empty when the file does not exist.
	 */
	public static String getFile(String name) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		// A missing file counts as empty, but a file that exists and cannot be read still throws
		// IOException to the caller.
		if (!file.exists()) {
			return "";
		}
		return readText(new FileInputStream(file));
	}

	/**
	 * The value of key in assets/ + QY_GAME_CONFIG, read from the class path; empty when the file or
	 * the key is absent.
	 */
	public static String getConfig(Context context, String key) {
		try {
			// Looked up through the class loader at assets/ relative to the class path root, not
			// through AssetManager.
			InputStream in = context.getClassLoader().getResourceAsStream("assets/" + QY_Constants.QY_GAME_CONFIG);
			if (in == null) {
				return "";
			}
			// optString with an empty default makes a missing key come back as an empty string,
			// the same as a missing file or a parse error.
			return new JSONObject(readText(in)).optString(key, "");
		} catch (Exception e) {
			QY_Log.e("配置读取失败:" + e);
			return "";
		}
	}

	/**
	 * The channel's manager is com.qy.game.{code}.QY{CODE}_GameManager, created by reflection.
	 */
	public static Object getMainClassByChannelName() throws Exception {
		// For example, code eg gives com.qy.game.eg.QYEG_GameManager; Locale.US keeps the
		// upper-casing the same under every device language.
		String code = QY_Constants.CHANNEL_CODE;
		// The class needs a public no-argument constructor; a missing class or constructor throws
		// to the caller.
		return Class.forName("com.qy.game." + code + ".QY" + code.toUpperCase(Locale.US) + "_GameManager")
				.getConstructor().newInstance();
	}

	private static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies in 1 KB chunks until read returns -1, which marks the end of the stream.
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			// Closing in finally means the caller's stream is closed whether the read succeeds or
			// fails.
			in.close();
		}
	}
}
