package com.valrivo.menuclose;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the studio's app list (a JSON array of objects with id, title, image and link) and
 * hands it to ValrivoApps. The argument of execute() is not used. Offline or on an unreadable
 * answer the failure is logged and the list is left as it was.
 */
public class DownloadData extends AsyncTask<String, Void, List<DataListVO>> {
	private static final String TAG = "DownloadData";

	/** System property that replaces the list's address, e.g. for a local test server. */
	public static final String PROPIEDAD_URL = "valrivo.apps.url";
	public static final String URL_DEFECTO = "http://www.ranking.example/android/service/android_ranking_apps.php?action=list";

	@Override
	protected List<DataListVO> doInBackground(String... params) {
		String url = System.getProperty(PROPIEDAD_URL, URL_DEFECTO);
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setUseCaches(false);
			
			StringBuilder texto = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
			try {
				String linea;
				while ((linea = reader.readLine()) != null) {
					texto.append(linea).append('\n');
				}
			} finally {
				reader.close();
			}
			
			JSONArray lista = new JSONArray(texto.toString());
			List<DataListVO> apps = new ArrayList<DataListVO>();
			for (int i = 0; i < lista.length(); i++) {
				JSONObject app = lista.getJSONObject(i);
				apps.add(new DataListVO(app.getInt("id"), app.getString("title"),
						app.getString("image"), app.getString("link")));
			}
			return apps;
		} catch (IOException e) {
			Log.w(TAG, "App list not downloaded from " + url, e);
		} catch (JSONException e) {
			Log.w(TAG, "App list from " + url + " is not readable", e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<DataListVO> apps) {
		// null means the download failed.
		if (apps != null) {
			ValrivoApps.setApps(apps);
		}
	}

}
