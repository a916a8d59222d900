/*
 * Builds the end-of-run score screen from the finished game view's coins and distance, with sizes
 * taken from screen percentages. It then saves new records, reports achievements and may show an
 * interstitial ad. Records are compared with the stored values before they are overwritten, so the
 * new-record labels appear only when this run beats them. Replay goes back through the loading
 * view, and Menu closes the menu animation view before switching.
 */
package com.valrivo.koty.vistas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivo.enginex.Tool;
import com.valrivo.koty.Game;
import com.valrivo.koty.R;
import com.valrivo.koty.utilidades.AniAcorderon;

public class Puntuacion extends FrameLayout {
	public Puntuacion(Context context) {
		super(context);

		inflate(context, R.layout.puntuacion, this);

		RelativeLayout contenedor = (RelativeLayout) findViewById(R.id.contenedor);
		ViewGroup.LayoutParams get_params = contenedor.getLayoutParams();
		// The container is made exactly as tall as the screen, which matches the height-based
		// percentages used for the margins below.
		get_params.height = Game.getMe().funciones.pantalla().heightPixels;
		contenedor.setLayoutParams(get_params);


		// configurando textos
		TextView perder_texto = (TextView) findViewById(R.id.perder_texto);
		perder_texto.setText("" + Game.getMe().v_juego.perder_texto);
		// Sizes come from a share of screen height passed through sizeText, so text scales with
		// the display; for example, 8 percent of a 1000-pixel-high screen gives 80 pixels before
		// conversion.
		perder_texto.setTextSize(Game.getMe().funciones.sizeText(Tool.percentToPixelHeight(8)));
		RelativeLayout.LayoutParams params_l = (RelativeLayout.LayoutParams) perder_texto.getLayoutParams();
		params_l.topMargin = (int) Tool.percentToPixelHeight(10);
		perder_texto.setLayoutParams(params_l);

		TextView monedas_txt = (TextView) findViewById(R.id.monedas_txt);
		monedas_txt.setTextSize(Game.getMe().funciones.sizeText(Tool.percentToPixelHeight(6)));
		params_l = (RelativeLayout.LayoutParams) monedas_txt.getLayoutParams();
		params_l.topMargin = (int) Tool.percentToPixelHeight(40);
		monedas_txt.setLayoutParams(params_l);

		TextView distancia_txt = (TextView) findViewById(R.id.distancia_txt);
		distancia_txt.setTextSize(Game.getMe().funciones.sizeText(Tool.percentToPixelHeight(6)));

		TextView monedas = (TextView) findViewById(R.id.monedas);
		monedas.setText("" + Game.getMe().v_juego.monedas);
		monedas.setTextSize(Game.getMe().funciones.sizeText(Tool.percentToPixelHeight(6)));
		params_l = (RelativeLayout.LayoutParams) monedas.getLayoutParams();
		params_l.leftMargin =  (int) Tool.percentToPixelWidth(20);
		monedas.setLayoutParams(params_l);

		TextView distancia = (TextView) findViewById(R.id.distancia);
		distancia.setText("" + Game.getMe().v_juego.distancia);
		distancia.setTextSize(Game.getMe().funciones.sizeText(Tool.percentToPixelHeight(6)));

		Button btn_replay = (Button) findViewById(R.id.btn_replay);
		btn_replay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Game.getMe().cambiarVista(Game.VISTA_CARGA);
			}
		});

		Button btn_menu = (Button) findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Game.getMe().v_menu_animacion.cerrar();
				Game.getMe().cambiarVista(Game.VISTA_MENU);
			}
		});

		// The comparison is strict, so tying the stored record neither shows the label nor
		// rewrites it; for example, 40 coins against a record of 40 leaves both unchanged.
		if (Game.getMe().v_juego.monedas > Game.getMe().configuracion.getRecordMoneda()) {
			TextView record_m = (TextView) findViewById(R.id.monedas_nuevo_record);
			record_m.setText(R.string.nuevo_record);
			Game.getMe().configuracion.setRecordMoneda(Game.getMe().v_juego.monedas);
		}

		if (Game.getMe().v_juego.distancia > Game.getMe().configuracion.getRecordDistancia()) {
			TextView record_d = (TextView) findViewById(R.id.distancia_nuevo_record);
			record_d.setText(R.string.nuevo_record);
			Game.getMe().configuracion.setRecordDistancia(Game.getMe().v_juego.distancia);
		}

		// Runs where the power was used feed the regular achievements, and runs without it feed
		// the separate no-power achievements.
		if (Game.getMe().v_juego.poder_usado == true) {
			Game.getMe().logros.MaxDistancia(Game.getMe().v_juego.distancia);
			Game.getMe().logros.MaxMonedas(Game.getMe().v_juego.monedas);
		} else {
			Game.getMe().logros.MaxDistanciaNoPoder(Game.getMe().v_juego.distancia);
			Game.getMe().logros.MaxMonedasNoPoder(Game.getMe().v_juego.monedas);
		}

		AniAcorderon animacion = new AniAcorderon(context, contenedor);
		animacion.iniciarAnimacion();

		// The interstitial appears only if it has already loaded; otherwise this screen shows
		// without an ad.
		if (Game.getMe().interstitial.isLoaded()) {
			Game.getMe().interstitial.show();
		}
	}
}
