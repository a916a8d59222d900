/*
 * Heads-up display for the distance and coin scores as two text labels. The localized captions are
 * read once in the constructor. The labels use the same colour, scale and z-index, and are stacked
 * at 2% and 10% of screen height. Each setter rewrites its label as "caption: value" and then
 * passes the raw number to the achievements checker.
 */
package com.valrivo.koty.juego.objectos;

import android.graphics.Color;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Text2D;
import com.valrivo.koty.Game;
import com.valrivo.koty.R;

public class TextoPuntuaciones{
	String txt_moneda;
	String txt_distancia;
	
	Text2D texto_distancia;
	Text2D texto_monedas;
	
	public TextoPuntuaciones(){
		// Captions are cached here so each score update only concatenates strings.
		txt_moneda = Game.getMe().getString(R.string.monedas);
		txt_distancia = Game.getMe().getString(R.string.distancia);
		
		//Crear objectos de texto
		texto_distancia = new Text2D(); //crear objecto
		texto_distancia.setX(0);
		// Heights are a percentage of screen height, so the gap between labels scales with the
		// display.
		texto_distancia.setY(Tool.percentToPixelHeight(2));
		texto_distancia.changeColor(Color.parseColor("#FF5F5F"));
		texto_distancia.setSizeScaleFont(0.5f);
		texto_distancia.setzIndex(101);
		texto_distancia.setText("0");
		texto_distancia.setHUD(true);
		EngineX.getInstance().fontTool.addText(texto_distancia, "F_SYSTEM");

		texto_monedas = new Text2D(); //crear objecto
		texto_monedas.setX(0);
		texto_monedas.setY(Tool.percentToPixelHeight(10));
		texto_monedas.setSizeScaleFont(0.5f);
		texto_monedas.changeColor(Color.parseColor("#FF5F5F"));
		texto_monedas.setzIndex(101);
		texto_monedas.setText("0");
		texto_monedas.setHUD(true);
		EngineX.getInstance().fontTool.addText(texto_monedas, "F_SYSTEM");
	}

	public void setTextoMonedas(int monedas){
		// For example, a count of 15 is shown as the coin caption followed by ": 15".
		texto_monedas.setText(txt_moneda + ": " + monedas);
		Game.getMe().logros.verificarMonedas(monedas);
	}
	
	public void setTextoDistancia(int distancia){
		// The same number also goes to the distance achievement check on every update.
		texto_distancia.setText(txt_distancia + ": " + distancia);
		Game.getMe().logros.verificarDistancia(distancia);
	}
}
