/*
 * Runs one game session. start builds the player, score text, power buttons and world, points the
 * camera at the player and resets the counters. Each step call then spawns enemies and coin
 * patterns on frame-count periods, recycles objects that leave the camera's left edge, and moves
 * the player. Enemies and coins share lista_objectos as a reuse pool: getObjeto hands back a
 * disabled entry of the wanted group, and the creators allocate only when none is free. Speed
 * rises every 2000 frames, which shortens both spawn periods. touch, perder, pausa and cerrar
 * handle input, losing, pausing and teardown.
 */
package com.valrivo.koty.vistas;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.ObjectTool;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.R;
import com.valrivo.koty.juego.objectos.BotonesPoderes;
import com.valrivo.koty.juego.objectos.EKabon;
import com.valrivo.koty.juego.objectos.Koty;
import com.valrivo.koty.juego.objectos.Moneda;
import com.valrivo.koty.juego.objectos.Mundo;
import com.valrivo.koty.juego.objectos.TextoPuntuaciones;
import com.valrivo.koty.utilidades.JuegoObjecto;
import com.valrivo.koty.utilidades.SimpleGestureFilter;

import java.util.ArrayList;

public class Juego extends FrameLayout {

	public static final int CATEGORY_MUNDO = 1;
	public static final int CATEGORY_KOTY = 2;
	public static final int CATEGORY_MONEDA = 3;
	public static final int CATEGORY_ENEMIGO = 4;
	public static final int CATEGORY_KOTY_FUEGO = 5;

	public static final int MASK_MUNDO = CATEGORY_KOTY;
	public static final int MASK_KOTY = 7;
	public static final int MASK_KOTY_FUEGO = CATEGORY_ENEMIGO;
	public static final int MASK_MONEDA =  CATEGORY_KOTY;
	public static final int MASK_ENEMIGO = 7;

	public static final int MARCA_ESCENERIO = 1;
	public static final int MARCA_KOTY = 2;
	public static final int MARCA_KOTY_FUEGO = 3;
	public static final int MARCA_MONEDA_BRONCE = 10;
	public static final int MARCA_MONEDA_PLATA = 11;
	public static final int MARCA_MONEDA_ORO = 12;
	public static final int MARCA_ENEMIGO = 20;

	public static final int V_BRONCE = 5;
	public static final int V_PLATA = 50;
	public static final int V_ORO = 200;

	// DECLARANDO INSTANCIAS
	public Koty koty = null;
	public TextoPuntuaciones texto_puntuaciones = null;
	public BotonesPoderes botones_poderes = null;
	Mundo mundo = null;
	// grupo 1: enemigos (kabon), grupo 2: monedas
	ArrayList<JuegoObjecto> lista_objectos = new ArrayList<JuegoObjecto>();

	// PRobabilidad de Monedas
	int[] monedas_tipo = { MARCA_MONEDA_BRONCE, MARCA_MONEDA_PLATA,
			MARCA_MONEDA_ORO };
	/**
	 * These weights pair by index with monedas_tipo (bronze 70, silver 25, gold 5) and sum to 100.
	 * Each coin's kind is drawn from them through funciones.getNumero.
	 */
	int[] monedas_ciento = { 70, 25, 5 };

	/**
	 * These are spawn periods in frames at base speed. aumentarVelocidad divides them by the speed
	 * ratio, so at the top speed of 6 (ratio 3) enemies come every 100 frames and coin patterns
	 * every 200.
	 */
	final int TIME_BASE_KABON = 300;
	final int TIME_BASE_MONEDA = 600;

	/**
	 * These are the current spawn periods. step compares fotogramas modulo these against 10, so
	 * the first enemy and the first coin pattern of a session appear at frame 10.
	 */
	int time_kabon;
	int time_moneda;
	// Variables de poderes
	public boolean poder_usado;
	public int cant_bola_fuego;
	public int cant_cuerpo_metal;

	public int fotogramas = 0;
	public int distancia = 0;
	public int monedas = 0;
	public float koty_velocidad_base = 2f;
	public float koty_velocidad = koty_velocidad_base;
	/**
	 * This is the ratio of current speed to base speed, 1 at start, and it is the divisor for both
	 * spawn periods.
	 */
	public float count_base_velocidad = koty_velocidad
			/ koty_velocidad_base;
	/**
	 * The speed is converted from a percentage of screen width to pixels. It is recomputed
	 * whenever koty_velocidad changes.
	 */
	public float koty_velocidad_px = 0;
	public String perder_texto = "";

	public boolean juego_cargado = false;
	public boolean pausa = false;
	public boolean pausa_popup = false;

	// captura de Touch
	float touchx;
	float touchy;

	public Juego(Context context) {
		super(context);
	}

	public void start() {
		lista_objectos.clear();

		// Speed is reset to the literal 2, which equals koty_velocidad_base, so the ratio restarts
		// at 1.
		koty_velocidad = 2f;
		count_base_velocidad = koty_velocidad
				/ koty_velocidad_base;
		koty_velocidad_px = Tool
				.percentToPixelWidth(koty_velocidad);

		koty = new Koty();
		texto_puntuaciones = new TextoPuntuaciones();
		botones_poderes = new BotonesPoderes();
		mundo = new Mundo(true);

		// The camera follows the player's object with an offset of 30% of the screen width.
		Game.getMe()
				.getEngine()
				.getMainCamera()
				.setMyObjectTarget(koty.objeto, true, false,
						Tool.percentToPixelWidth(30), 0);

		texto_puntuaciones.setTextoDistancia(0);
		texto_puntuaciones.setTextoMonedas(0);
		distancia = 0;
		monedas = 0;
		fotogramas = 0;
		// Setting this flag lets step run, and it is what the loading view polls through Game's
		// v_juego before handing over to this view.
		juego_cargado = true;
		pausa = false;

		poder_usado = false;
		cant_bola_fuego = 3;
		cant_cuerpo_metal = 1;

		// Velocidad
		time_kabon=TIME_BASE_KABON;
		time_moneda=TIME_BASE_MONEDA;

		// The how-to-play popup is a view, so it is built through runOnUiThread whatever thread
		// start is called on.
		if (Game.getMe().configuracion.getMostralPopupJugar()) {
			Game.getMe().runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					new PopupComoJugar(Game.getMe());
				}
			});
		}
	}

	public void step(long p_step) {

		if (juego_cargado) {
			// With speed 0 nothing spawns, recycles or moves, but the world still steps and
			// fotogramas keeps counting.
			if (koty_velocidad != 0) {
				desactivarMonedas();

				// Quitando Objectos
				if (fotogramas % 100 == 0) {
					desactivarObjecto();
				}

				// This fires at frames 1999, 3999 and so on. Starting from speed 2 in steps of
				// 0.5, the cap of 6 is reached after eight increases, at frame 15999.
				if (fotogramas % 2000 == 1999) {
					aumentarVelocidad();
				}

				if (fotogramas % time_kabon == 10) { 
					crearEnemigo();
				}
				
				if (fotogramas % time_moneda == 10) {
					crearMonedas();
				}
				
				koty.mover();
			}
			// World
			mundo.step(true);
			fotogramas++;
		}
	}

	public void playMusic() {
		int[] mis_musicas = { R.raw.musica_pleasant_creek, R.raw.musica_stepping_pebbles };
		// This picks index 0 or 1 uniformly. The completion listener calls playMusic again, so a
		// fresh random track is chosen each time one ends.
		int id_musica = (int) (Math.random() * mis_musicas.length);
		Game.getMe().master_sound.playMusic(mis_musicas[id_musica],
				false, 1, new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer m) {
						playMusic();
					}
				});
	}

	// ------------------------------------ Crear Enemigos
	// -----------------------------------------
	private void crearEnemigo() { 
		float y=(float) (Math.random() * Tool.percentToPixelHeight(60))+ Tool.percentToPixelHeight(15);
		// A disabled enemy, if getObjeto finds one, is moved to the new height and recoloured with
		// the world's current enemy colour. Otherwise a new EKabon is made and joins the pool.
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
	
	// -----------------------------------------Crear
	// Monedas-----------------------------------------
	private void crearMonedas() { 
		// This picks one of three 12-coin patterns uniformly: two rows of six, a wave, or a
		// zigzag.
		int tipo=(int) (Math.random()*3);
		// Patterns start beyond the camera's right edge by 10% of screen width, so coins enter
		// from off screen.
		float x_ini = Game.getMe().getEngine().getMainCamera().getWorldRight( true) + Tool.percentToPixelWidth(10);
		float x=0;
		float y=(int) (Tool.percentToPixelHeight(20)+Math.random()*(Tool.percentToPixelHeight(60)-Tool.percentToPixelHeight(20)));
		// Both the horizontal and the vertical spacing come from screen-height percentages.
		float espaciox=Tool.percentToPixelHeight(10);
		float espacioy=Tool.percentToPixelHeight(10);
		switch(tipo) {
		case 0://------------------------------------			
			for(int i=0;i<12;i++){
				// Each coin asks the pool separately, so one pattern can mix recycled coins and
				// newly made ones.
				JuegoObjecto moneda_usada = getObjeto(JuegoObjecto.GRUPO_MONEDA);
				int tipo_moneda = Game.getMe().funciones.getNumero(monedas_tipo, monedas_ciento);
				// For the second row, the seventh coin returns x to the start and moves y by one
				// spacing.
				if(i==6){
					x=0;
					y+=espacioy;
				}
				if (moneda_usada == null) { 
					Moneda n_moneda = new Moneda(tipo_moneda, x+x_ini , y  ) ; 
					  n_moneda.grupo=JuegoObjecto.GRUPO_MONEDA;
					  lista_objectos.add(n_moneda); 
				} else { 
					 ((Moneda)moneda_usada).reset(tipo_moneda,x+x_ini , y);
					moneda_usada.enable();
				}
				x+=espaciox;
			}
			
			break;
		case 1://------------------------------------
			// Wave: y steps by half a spacing, and the step flips sign at i = 2, 5, 8 and 11. This
			// gives offsets, in half spacings, of 0, -1, -2, -1, 0, 1, 0, -1, -2, -1, 0, 1.
			espacioy=-(espacioy/2);
			for(int i=0;i<12;i++){
				JuegoObjecto moneda_usada = getObjeto(JuegoObjecto.GRUPO_MONEDA);
				int tipo_moneda = Game.getMe().funciones.getNumero(monedas_tipo, monedas_ciento);
				if(i%3==2){
					espacioy*=-1;
				}
				if (moneda_usada == null) {						
					Moneda n_moneda = new Moneda(tipo_moneda, x+x_ini , y  ) ; 
					  n_moneda.grupo=JuegoObjecto.GRUPO_MONEDA;
					  lista_objectos.add(n_moneda);
				} else {
					 ((Moneda)moneda_usada).reset(tipo_moneda,x+x_ini , y);
					moneda_usada.enable();
				}
				y+=espacioy;
				x+=espaciox;
			}
			break;
		case 2://------------------------------------
			// Zigzag: the half-spacing step flips before every coin, so the offsets alternate 0,
			// +1, 0, +1 half spacings.
			espacioy=-(espacioy/2);
			for(int i=0;i<12;i++){
				JuegoObjecto moneda_usada = getObjeto(JuegoObjecto.GRUPO_MONEDA);
				int tipo_moneda = Game.getMe().funciones.getNumero(monedas_tipo, monedas_ciento);
				espacioy*=-1;
				if (moneda_usada == null) {						
					Moneda n_moneda = new Moneda(tipo_moneda, x+x_ini , y  ) ; 
					  n_moneda.grupo=JuegoObjecto.GRUPO_MONEDA;
					  lista_objectos.add(n_moneda);
				} else {
					((Moneda)moneda_usada).reset(tipo_moneda,x+x_ini , y);
					moneda_usada.enable();
				}
				y+=espacioy;
				x+=espaciox;
			}
			break;
		}
		
		
	}

	// -----------------------------------------Obtener
	// Objecto-----------------------------------------
	// Busca un objeto desactivado (estado 20) del grupo para reutilizarlo
	private JuegoObjecto getObjeto(int tag) {
		JuegoObjecto retorno = null;
		JuegoObjecto juego_objecto;
		// This returns the first match in list order. It returns null when the list is empty or
		// every entry of that group is active, and that null makes the caller allocate a new
		// object.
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

	// ----------------------Desactivar Objecto
	// ---------------------------------
	// Desactiva los objetos activos (estado 10) que quedaron a la izquierda de la camara
	private void desactivarObjecto() {
		JuegoObjecto juego_objecto;
		for (int i = 0; i < lista_objectos.size(); i++) {
			juego_objecto = lista_objectos.get(i);

			// Comparing getRight with the camera's left edge means the whole object has scrolled
			// past, not just its left side.
			if (juego_objecto.objeto.getStatus() == 10
					&& juego_objecto.objeto.getRight() < Game
							.getMe()
							.getEngine()
							.getMainCamera()
							.getWorldLeft(
									true)
							) {

				juego_objecto.disabled();
			}
		}
		mundo.eliminarObjectos();
	}

	// Desactivar Monewdas
	private void desactivarMonedas() {
		// This runs on every moving frame and moves disabled coins and disabled player fireballs
		// to x = -1000.
		JuegoObjecto juego_objecto;
		for (int i = 0; i < lista_objectos.size(); i++) {
			juego_objecto = lista_objectos.get(i);

			if (juego_objecto.grupo == JuegoObjecto.GRUPO_MONEDA
					&& juego_objecto.objeto.getStatus() == 20) {
				juego_objecto.objeto.setX(-1000);
			}
		}
		// Desactivar Balas
		ArrayList<Object2D> fuegos = koty.bola_fuego.lista_objectos;
		for (int i = 0; i < fuegos.size(); i++) {
			if (fuegos.get(i).getStatus() == 20) {
				fuegos.get(i).setX(-1000);
			}
		}
	}

	// ---------------------------Aumentar Velocidad
	// ----------------------------
	public void aumentarVelocidad() {
		// Speed is capped at 6: from 5.5 one more step gives 6, after which this check fails. For
		// example, at speed 3 the ratio is 1.5, giving time_kabon 200 and time_moneda 400.
		if (koty_velocidad < 6) {
			koty_velocidad += 0.5;
			koty_velocidad_px = Tool
					.percentToPixelWidth(koty_velocidad);
			koty.setVelocidad();	
			count_base_velocidad= koty_velocidad/ koty_velocidad_base;
			time_kabon = (int) (TIME_BASE_KABON/ count_base_velocidad);
			time_moneda= (int) (TIME_BASE_MONEDA/ count_base_velocidad);
		}
	}

	public void touch(MotionEvent p_touch) {

		if (p_touch.getAction() == MotionEvent.ACTION_DOWN) {
			// A press in the bottom 10% of the screen acts at once. The right 30% climbs, the left
			// 30% descends, and the middle 40% does nothing here.
			if (p_touch.getY() > Game.getMe().funciones.pantalla().heightPixels * 0.9) {
				if (p_touch.getX() > Game.getMe().funciones.pantalla().widthPixels * 0.7) {
					koty.subir();
				} else if (p_touch.getX() < Game.getMe().funciones.pantalla().widthPixels * 0.3) {
					koty.bajar();
				}
			}

			// Every press records its start point, and the release uses that point as the gesture
			// origin.
			touchx = p_touch.getX();
			touchy = p_touch.getY();
		} else if (p_touch.getAction() == MotionEvent.ACTION_UP) {

			// detector[0]: gesto (1 subir, 2 bajar, 4 fuego), detector[1]: intensidad
			int detector[] = Game.getMe().touch_detector.detectar(touchx, touchy,
					p_touch.getX(), p_touch.getY());
			// Gestures other than up, down and right do nothing.
			switch (detector[0]) {
			case SimpleGestureFilter.SWIPE_UP:
				koty.subir(detector[1]);
				break;
			case SimpleGestureFilter.SWIPE_DOWN:
				koty.bajar(detector[1]);
				break;
			case SimpleGestureFilter.SWIPE_RIGHT:
				koty.fire();
				break;
			}
		}
	}

	public void perder(String p_perder_texto) {
		perder_texto = p_perder_texto;
		// The engine is paused before the switch to the score view. perder_texto keeps the string
		// passed in.
		Game.getMe().getEngine().pauseGame();
		Game.getMe().cambiarVista(Game.VISTA_PUNTUACION);
	}

	// ---------------------------------------------
	public void pausa(boolean p_pausa) {
		// Pausing twice calls pauseGame only once, but resuming always calls continueGame, even
		// when the game is not paused.
		if (p_pausa) {
			if (!pausa) {
				pausa = true;
				Game.getMe().getEngine().pauseGame();
			}
		} else {
			pausa = false;
			Game.getMe().getEngine().continueGame();
		}
	}

	public void pausaPopup() {
		// The popup is built only while pausa_popup is false, so repeated calls don't stack
		// popups. The flag is set after the popup is created.
		if (!pausa_popup) {
			this.pausa(true);
			new PopupPausa(Game.getMe()
					.getBaseContext());
			pausa_popup = true;
		}
	}

	public void cerrar() {
		// Clearing juego_cargado makes step do nothing. The engine-wide object and sprite
		// registries are then emptied.
		lista_objectos.clear();
		juego_cargado = false;
		ObjectTool.getInstance().removeAllObjects();
		SpriteTool.getInstance().removeAllSprites();
	}
}
