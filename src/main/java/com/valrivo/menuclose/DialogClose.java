/*
 * Builds and shows a modal exit dialog with Yes and No buttons above a list of app entries, each
 * with an icon, a title and a Download button. show rebuilds the dialog through createDialogClose
 * on every call and stores it in the static field, which the button listeners read to dismiss it.
 * Yes dismisses the dialog and then runs the caller's cloce callback; No only dismisses it. A
 * Download tap sends a ranking hit on a background thread through sendRank and opens the entry's
 * link in a browser activity.
 */
package com.valrivo.menuclose;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.koty.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Exit dialog that lists the apps from ValrivoApps. The static field holds the last dialog built.
 */
public class DialogClose {
	private static Dialog dialog;

	private static void createDialogClose(final eventClose event_close) {
		dialog = new Dialog(EngineX.getInstance().getActivity(),
				R.style.mydialogstyle);
		dialog.setContentView(R.layout.mc_popup);
		int y = EngineX.getInstance().getActivity().getResources().getDisplayMetrics().heightPixels;
		// The window takes 80 percent of screen height, so 1920 pixels gives 1536, and its width
		// wraps its content.
		y = (int)(y*0.8);		
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, y);
		// With both cancel paths off, back presses and outside taps leave the dialog open, so only
		// the two buttons close it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		Button buttonYes = (Button) dialog.findViewById(R.id.mcp_btn_yes);
		Button buttonNo = (Button) dialog.findViewById(R.id.mcp_btn_no);
		
		buttonYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();	
				event_close.cloce();
				
			}
		});

		buttonNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		LinearLayout listView = (LinearLayout) dialog.findViewById(R.id.mcp_list_view);				
		List<DataListVO> apps = ValrivoApps.getApps();
		int margin = Tool.dpToPx(1.5f);
		int pandding = Tool.dpToPx(1f);
		// These parameter objects are built once and shared by every row. Each row's icon sits at
		// the left, its title starts 53dp in, just past the 50dp icon, and its button is pinned
		// right and centred vertically.
		LinearLayout.LayoutParams c_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dpToPx(52));
		c_param.setMargins(0, 0, 0, margin);
		RelativeLayout.LayoutParams img_param = new RelativeLayout.LayoutParams(Tool.dpToPx(50), Tool.dpToPx(50));
		RelativeLayout.LayoutParams text_param = new RelativeLayout.LayoutParams(Tool.dpToPx(135), Tool.dpToPx(50));
		text_param.setMargins(Tool.dpToPx(53), 0, 0, 0);
		RelativeLayout.LayoutParams btn_param = new RelativeLayout.LayoutParams(Tool.dpToPx(100), Tool.dpToPx(36));
		btn_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btn_param.addRule(RelativeLayout.CENTER_VERTICAL);
		
		for (final DataListVO app: apps){
			RelativeLayout content = new RelativeLayout(EngineX.getInstance().getActivity().getApplicationContext());
			content.setLayoutParams(c_param);
			content.setBackgroundColor(Color.parseColor("#DDDDDD"));
			content.setPadding(pandding, pandding, pandding, pandding);
			listView.addView(content);			
			
			ImageView img = new ImageView(EngineX.getInstance().getActivity());
			img.setLayoutParams(img_param);
			// Each entry carries its icon as Base64 text, which is decoded to bytes and then to a
			// bitmap.
			byte[] decodedString = Base64.decode(app.getImage(), Base64.DEFAULT);
			Bitmap img_bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			img.setImageBitmap(img_bitmap);
			content.addView(img);			
			
			TextView text = new TextView(EngineX.getInstance().getActivity());			
			text.setTextAppearance(EngineX.getInstance().getActivity().getApplicationContext(), R.style.mc_texto);
			text.setText(app.getTitle());
			text.setGravity(Gravity.CENTER_VERTICAL);	
			text.setLayoutParams(text_param);
			content.addView(text);
			
			Button btn = new Button(EngineX.getInstance().getActivity());
			btn.setTextAppearance(EngineX.getInstance().getActivity().getApplicationContext(), R.style.mc_boton);
			btn.setText("Download");
			btn.setGravity(Gravity.CENTER);
			btn.setPadding(0, 0, 0, 0);
			btn.setLayoutParams(btn_param);
			btn.setBackgroundResource(R.drawable.dra_mc_boton);
			content.addView(btn);			

			btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					int appID = app.getId();
					// The ranking id is the entry id offset by 100, so entry 7 sends 107, and the
					// hit goes out before the browser opens.
					DialogClose.sendRank(appID + 100);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink()));
					EngineX.getInstance().getActivity().startActivity(browserIntent);	
				}
			});			
		}
	}
	
	private static void sendRank(final int appID){
		// The request runs on its own thread because Android rejects network calls on the main
		// thread. Opening the input stream only triggers the request; the response is closed
		// unread and the connection let go. Failures are only printed.
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() {
		
				try{
					URL url = new URL("http://www.ranking.example/android/service/android_ranking_apps.php?action=view&application=" + appID);
					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setUseCaches(false);
					urlConnection.getInputStream().close();
					urlConnection.disconnect();
				}catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}});
		t.start();
	}

	/**
	 * Each call builds a fresh dialog and replaces the stored one before showing it.
	 */
	public static void show(final eventClose event_close) {
		createDialogClose(event_close);
		dialog.show();
	}

	/**
	 * Callback that runs after the dialog closes on Yes; its single method is the caller's exit
	 * action.
	 */
	public interface eventClose {
		public void cloce();
	}

}
