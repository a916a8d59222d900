/*
 * Builds the pause menu as a full-screen popup over the game view, with toggles for sound and
 * music and buttons to continue, restart or go to the menu. Each toggle reads the shared
 * configuration, flips the value between 1 and 0 and swaps the button's drawable to match. After
 * wiring each listener, the constructor sets the starting drawable from the stored value. Every
 * exit button first runs cerrar, which clears the game view's pausa_popup flag and dismisses the
 * window, before acting on the game.
 */
package com.valrivo.koty.vistas;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrivo.koty.Configuracion;
import com.valrivo.koty.Game;
import com.valrivo.koty.R;
import com.valrivo.koty.utilidades.AniAcorderon;

public class PopupPausa extends FrameLayout {
	
	PopupWindow popupWindow;

	public PopupPausa(Context context) {
		super(context);	
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		
		View popupView = layoutInflater.inflate(R.layout.popup_pausa, null);
				
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(Game.getMe().v_juego, Gravity.CENTER, 0, 0);
				
		final Button btn_sonido = (Button)popupView.findViewById(R.id.btn_sonido);
		btn_sonido.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Configuracion configuracion = Game.getMe().configuracion;
				int valor = configuracion.getSonido();
				// Only 1 counts as on; any other stored value is treated as off and becomes 1 on
				// the next tap.
				if (valor == 1) {
					configuracion.setSonido(0);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
				} else {
					configuracion.setSonido(1);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
				}
			}
		});
		
		// The starting drawable has to match the stored value, because the listener only updates
		// it after a tap.
		Configuracion configuracion = Game.getMe().configuracion;
		if (configuracion.getSonido() == 1) {
			btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
		} else {
			btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
		}
		
		final Button btn_musica = (Button)popupView.findViewById(R.id.btn_musica);
		btn_musica.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Configuracion configuracion = Game.getMe().configuracion;
				int valor = configuracion.getMusica();
				// Turning music off also stops every sound through master_sound, while turning it
				// on starts playback again from the game view.
				if (valor==1) {
					configuracion.setMusica(0);
					btn_musica.setBackgroundResource(R.drawable.btn_musica2);
					Game.getMe().master_sound.stopAllSound();
				} else {
					configuracion.setMusica(1);
					btn_musica.setBackgroundResource(R.drawable.btn_musica);
					Game.getMe().v_juego.playMusic();
				}
			}
		});
		
		if (configuracion.getMusica() == 1) {
			btn_musica.setBackgroundResource(R.drawable.btn_musica);
		} else {
			btn_musica.setBackgroundResource(R.drawable.btn_musica2);
		}
		
		Button btn_continuar = (Button)popupView.findViewById(R.id.btn_continuar);
		btn_continuar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				PopupPausa.this.cerrar();
				// cerrar only hides the popup and clears the flag; play resumes through
				// pausa(false) on the game view.
				Game.getMe().v_juego.pausa(false);
			}
		});
		
		Button btn_reiniciar = (Button)popupView.findViewById(R.id.btn_reiniciar);
		btn_reiniciar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){				
				// The loading view starts a new game view, so this restarts the run.
				PopupPausa.this.cerrar();
				Game.getMe().cambiarVista(Game.VISTA_CARGA);
			}
		});
		
		Button btn_menu = (Button)popupView.findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				PopupPausa.this.cerrar();
				Game.getMe().v_juego.cerrar();
				Game.getMe().cambiarVista(Game.VISTA_MENU);
			}
		});
		
		LinearLayout Layout_acordeon = (LinearLayout)popupView.findViewById(R.id.Layout_acordeon);
		// AniAcorderon animates the layout that holds the buttons once they are all wired.
		AniAcorderon animacion = new AniAcorderon(context, Layout_acordeon);
		animacion.iniciarAnimacion();
	}

	private void cerrar(){
		Game.getMe().v_juego.pausa_popup = false;
		popupWindow.dismiss();
	}
}
