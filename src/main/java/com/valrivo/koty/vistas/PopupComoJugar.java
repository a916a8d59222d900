/*
 * Shows the how-to-play help as a full-screen popup over the game view and pauses the engine while
 * it is open. The constructor raises a shared showing flag and pauses the engine. The checkbox
 * writes the show-popup setting on each click. The OK button runs cerrar, which clears the flag,
 * dismisses the window and resumes the engine, undoing the constructor's steps.
 */
package com.valrivo.koty.vistas;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.valrivo.koty.Game;
import com.valrivo.koty.R;

public class PopupComoJugar extends FrameLayout {
	PopupWindow popupWindow;

	public PopupComoJugar(Context context) {
		super(context);

		
		Game.getMe().mostrando_v_como_jugar = true;
		Game.getMe().getEngine().pauseGame();
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		
		View popupView = layoutInflater.inflate(R.layout.popup_como_jugar, null);
		
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(Game.getMe().v_juego, Gravity.CENTER, 0, 0);
		
		CheckBox check_box = (CheckBox)popupView.findViewById(R.id.check_box);
		check_box.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					Game.getMe().configuracion.setMostralPopupJugar(true);					
				} else {
					Game.getMe().configuracion.setMostralPopupJugar(false);
				}
			}
		});
		// setChecked does not fire the click listener, so the saved setting changes only after the
		// user taps the box.
		check_box.setChecked(true);
		
		Button btn_ok = (Button)popupView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				PopupComoJugar.this.cerrar();
			}
		});

	}

	private void cerrar(){
		Game.getMe().mostrando_v_como_jugar = false;
		popupWindow.dismiss();
		Game.getMe().getEngine().continueGame();
	}
}
