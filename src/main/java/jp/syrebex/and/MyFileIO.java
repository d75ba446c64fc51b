/*
 * Wraps the AssetManager so that callers can open packaged files by name; the caller closes each
 * stream it gets.
 */
package jp.syrebex.and;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the files packaged under assets.
 */
public class MyFileIO {
	final AssetManager assets;

	public MyFileIO(AssetManager assets) {
		this.assets = assets;
	}

	public InputStream readAsset(String fileName) throws IOException {
		return assets.open(fileName);
	}
}
