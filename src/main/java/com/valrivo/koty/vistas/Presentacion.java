/*
 * Shows the splash layout and checks once a second on a Timer thread. Once about three seconds
 * have passed and the engine reports it is loaded, it switches to the menu and starts ads on the
 * UI thread.
 */
package com.valrivo.koty.vistas;

import android.content.Context;
import android.widget.FrameLayout;

import com.valrivo.koty.Game;
import com.valrivo.koty.R;

import java.util.Timer;
import java.util.TimerTask;

public class Presentacion extends FrameLayout {
	private Timer timer = new Timer();
	private int conteo = 0;
	private boolean fin = false;

	public Presentacion(Context context) {
		super(context);

		inflate(context, R.layout.presentacion, this);

		LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);

		loop();
	}

	private void loop() {
		int delay = 0; // delay for 0 sec.
		int period = 1000; // repeat every 1 sec.
		timer.schedule(new TimerTask() {

			public void run() {
				// conteo grows after the check, so the ticks see 0, 1000, 2000 and 3000; the first
				// tick that can pass is the fourth, about three seconds in.
				if(conteo>2000&&Game.getMe().engine_cargado){
					finalizar();
					fin = true;
				}
				conteo += 1000;
			}
		}, delay, period);
	}
	
	private void finalizar(){
		timer.cancel();
		if(!fin){
			Game.getMe().cambiarVista(Game.VISTA_MENU);			
			Game.getMe().runOnUiThread(new Runnable(){
				public void run() {
					Game.getMe().startAdmob();
				}
			});
			
		}
	}
}
