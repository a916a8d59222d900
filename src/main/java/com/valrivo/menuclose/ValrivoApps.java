package com.valrivo.menuclose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The studio's app list for the exit dialog. DownloadData sets it from a background download; it
 * is empty until then, or for good when the download fails.
 */
public class ValrivoApps {
	// Replaced whole, never changed in place, so the UI thread always reads a complete list.
	private static volatile List<DataListVO> apps = Collections.emptyList();

	/**
	 * Never null.
	 */
	public static List<DataListVO> getApps() {
		return apps;
	}

	public static void setApps(List<DataListVO> nuevas) {
		apps = Collections.unmodifiableList(new ArrayList<DataListVO>(nuevas));
	}

}
