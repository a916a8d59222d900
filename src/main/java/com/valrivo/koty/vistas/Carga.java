/*
 * Shows a full-screen loading layout and polls on a java.util.Timer thread, first after 500 ms and
 * then every 100 ms, whether the game view reports juego_cargado. At the first positive poll,
 * finalizar cancels the timer, switches to the game view and removes this loading view.
 */
package com.valrivo.koty.vistas;

import android.content.Context;
import android.widget.FrameLayout;

import com.valrivo.koty.Game;
import com.valrivo.koty.R;

import java.util.Timer;
import java.util.TimerTask;

public class Carga extends FrameLayout {
	private Timer timer = new Timer();
	private boolean fin = false;

	public Carga(Context context) {
		super(context);
		inflate(context, R.layout.carga, this);
		this.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		loop();
	}

	private void loop() {
		int periodo = 100;
		timer.schedule(new TimerTask() {
			public void run() {
				// fin is still false here on the first pass, so finalizar() always calls
				// cambiarVista(Game.VISTA_JUEGO) before fin is set.
				if (Game.getMe().v_juego.juego_cargado) {
					finalizar();
					fin = true;
				}
			}
		}, 500, periodo);
	}

	private void finalizar() {
		timer.cancel();
		
		if (!fin)
			Game.getMe().cambiarVista(Game.VISTA_JUEGO);
		
		Game.getMe().eliminarVista(this);
		
	}

}
