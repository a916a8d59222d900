/*
 * Drives the animated world behind the menu. start clears the camera target, sets the camera
 * distance to 1 and builds a Mundo with parar set. step then adds sky objects and recycles enemies
 * that pass the camera's left edge every 100 frames, and spawns an enemy every 300 frames. Enemies
 * reuse disabled entries from lista_objectos in the same way as the game view. cerrar empties the
 * pool and the engine-wide object and sprite registries.
 */
package com.valrivo.koty.vistas;

import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.ObjectTool;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.juego.objectos.EKabon;
import com.valrivo.koty.juego.objectos.Mundo;
import com.valrivo.koty.utilidades.JuegoObjecto;

import java.util.ArrayList;

public class MenuAnimacion {
	public boolean juego_cargado = false;
	int fotogramas = 0;
	Mundo mundo = null;
	ArrayList<JuegoObjecto> lista_objectos = new ArrayList<JuegoObjecto>();

	public void start() {
		
		Game.getMe()
		.getEngine()
		.getMainCamera()
		.setMyObjectTarget(null);
		
		Game.getMe().getEngine().getMainCamera()
		.setDistance(1);
		
		lista_objectos.clear();
		fotogramas = 0;

		mundo = new Mundo(false);
		mundo.parar=true;
		juego_cargado = true;
		
		 
	}

	public void step(long p_step) {

		if (juego_cargado) { 
			 
			// Quitando Objectos
			if (fotogramas % 100 == 0) {
				desactivarObjecto();
				mundo.crearObjectoCieloContinuo();
			}

			// The period is a fixed 300 frames with no speed scaling, so enemies appear at frames
			// 10, 310, 610 and so on.
			if (fotogramas % 300 == 10) {
				crearEnemigo();
			}

			fotogramas++;
			mundo.step(false);
		}
	}
	
	// ------------------------------------Crear Enemigos-----------------------------------------
		public void crearEnemigo() {
			// This uses the same height range as the game view's enemies.
			float y=(float) (Math.random() * Tool.percentToPixelHeight(60))+ Tool.percentToPixelHeight(15);
			JuegoObjecto kabon_usado = getObjeto(JuegoObjecto.GRUPO_KABON);
			
			if(kabon_usado==null ) {
				EKabon kabon =new EKabon(mundo.getColorKabon(), y);  
				kabon.grupo=JuegoObjecto.GRUPO_KABON;
					lista_objectos.add(kabon);
			}
			else {
				kabon_usado.objeto.setY(y);
				((EKabon)kabon_usado).setColor(mundo.getColorKabon()) ;
				kabon_usado.enable();
			}
			
		}
		// -----------------------------------------Obtener Objecto-----------------------------------------
		// Busca un objeto desactivado (estado 20) del grupo para reutilizarlo
		private JuegoObjecto getObjeto(int tag) {
			JuegoObjecto retorno = null;
			JuegoObjecto juego_objecto;
			for (int i = 0; i < lista_objectos.size(); i++) {
				juego_objecto = lista_objectos.get(i);

				if (juego_objecto.grupo == tag
						&& juego_objecto.objeto.getStatus() == 20) {
					retorno = juego_objecto;
					break;
				}
			}
			return retorno;
		}
		// ----------------------Desactivar Objecto---------------------------------
		// Desactiva los objetos activos (estado 10) que quedaron a la izquierda de la camara
		private void desactivarObjecto() {
			JuegoObjecto juego_objecto;
			for (int i = 0; i < lista_objectos.size(); i++) {
				juego_objecto = lista_objectos.get(i);

				if (juego_objecto.objeto.getStatus() == 10
						&& juego_objecto.objeto.getRight() < Game
								.getMe()
								.getEngine()
								.getMainCamera()
								.getWorldLeft(true)) {
									
					juego_objecto.disabled();
				}
			}
			mundo.eliminarObjectos();
		}
	

	public void cerrar() {
		juego_cargado = false;
		// The pool is left empty, so the next start allocates its enemies afresh.
		lista_objectos.clear();
		ObjectTool.getInstance().removeAllObjects();
		SpriteTool.getInstance().removeAllSprites();
	}
}
