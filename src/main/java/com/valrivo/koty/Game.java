/*
 * Runs the whole game as one engine-backed activity: onCreate builds settings, sound, ads and the
 * Google Play Games helper, then cambiarVista swaps full-screen views and records the current one
 * in vista_id. onStartGame creates the menu animation and gameplay objects that later views use,
 * and each frame onStepGame advances whichever of them vista_id and its loaded flag select. Back
 * presses, resume and focus changes also branch on vista_id, and the static instance lets classes
 * such as Logros reach this activity.
 */
package com.valrivo.koty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valrivo.enginex.BaseActivity;
import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.EngineXOptions;
import com.valrivo.enginex.RatioWork;
import com.valrivo.enginex.SizeWork;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.ObjectTool;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.enginex.vo.ResourceVO;
import com.valrivo.googleservice.GameHelper;
import com.valrivo.koty.utilidades.SimpleGestureFilter;
import com.valrivo.koty.vistas.About;
import com.valrivo.koty.vistas.Carga;
import com.valrivo.koty.vistas.Juego;
import com.valrivo.koty.vistas.Menu;
import com.valrivo.koty.vistas.MenuAnimacion;
import com.valrivo.koty.vistas.Presentacion;
import com.valrivo.koty.vistas.Puntuacion;
import com.valrivo.menuclose.DialogClose;
import com.valrivo.menuclose.DownloadData;

import java.util.HashMap;

public class Game extends BaseActivity implements GameHelper.GameHelperListener{
	
	public static final int VISTA_PRESENTACION = 0;
	public static final int VISTA_MENU = 1;
	public static final int VISTA_ABOUT = 2;
	public static final int VISTA_JUEGO = 3;
	public static final int VISTA_CARGA = 4;
	public static final int VISTA_PUNTUACION = 5;
	
	/**
	 * Set in onCreate after the GameHelper is built; getMe returns null before that, and Logros
	 * catches the exception that follows.
	 */
	private static Game instance;
	RelativeLayout root;
	public MasterSound master_sound;
	public InterstitialAd interstitial;
	private AdView adViewGame;
	public Funciones funciones;
	public boolean engine_cargado = false;
	public Juego v_juego;
	public MenuAnimacion v_menu_animacion;
	public Configuracion configuracion;
	public SimpleGestureFilter touch_detector;
	public GameHelper mHelper;
	
	String admobKeyBanner =  "ca-app-pub-0000000000000000/0000000000";
	String admobKeyInterstitial =  "ca-app-pub-0000000000000000/1111111111";
	
	/**
	 * Built once in onCreate and reused on every return to the menu, while cambiarVista creates
	 * the other overlay views anew each time.
	 */
	Menu v_menu;
	Presentacion v_presentacion;
	Puntuacion v_puntuacion;
	About v_about;
	
	/**
	 * Updated at the end of the runnable in cambiarVista, so while that runnable runs it still
	 * holds the previous view.
	 */
	public int vista_id = VISTA_PRESENTACION;
	public boolean mostrando_v_como_jugar = false;
	
	Recursos recursos = new Recursos();
	public Logros logros = new Logros();
	
	public static Game getMe(){
		return instance;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		mHelper = new GameHelper(this, 1);
	    mHelper.enableDebugLog(true);
	    mHelper.setup(this);
		
		instance = this;
		root = (RelativeLayout) findViewById(R.id.layout_main);
		configuracion = new Configuracion(Game.this, "configuracion");
		funciones = new Funciones(getApplicationContext());
		master_sound = new MasterSound(getApplicationContext());
		
		interstitial = new InterstitialAd(Game.this);
        interstitial.setAdUnitId(admobKeyInterstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
		
		// v_menu_animacion and v_juego stay null until onStartGame runs, and the menu, game and
		// loading cases of cambiarVista dereference them.
		getEngine().startGame(root, false);
		
		v_menu = new Menu(Game.this);
		
		cambiarVista(VISTA_PRESENTACION);
		
		new DownloadData().execute("");
		
	}
	
	/**
	 * Stops all sound, clears the menu animation's loaded flag unless heading to the menu or
	 * About, removes the overlay views, then adds or starts the new one. Removal and switch both
	 * go through runOnUiThread from the same thread, so removal runs first.
	 */
	public void cambiarVista(final int new_vista) {
		
		master_sound.stopAllSound();
		System.gc();
		
		// With the flag false onStepGame stops stepping the menu animation; MENU and ABOUT keep it
		// because both show that animation.
		if(v_menu_animacion != null && new_vista != VISTA_MENU  &&  new_vista != VISTA_ABOUT){
			v_menu_animacion.juego_cargado = false;
		}
		
		eliminarVistas();
		
		Game.this.runOnUiThread(new Runnable() {
			public void run() {
				switch (new_vista) {
					case VISTA_PRESENTACION:
						v_presentacion = new Presentacion(getApplicationContext());
						root.addView(v_presentacion);
						break;
						
					case VISTA_MENU:
						master_sound.playMusic(R.raw.principal);
						AdmobAling(0);
						// vista_id still names the previous view here, so returning from About
						// keeps the running animation and only re-adds the menu; from any other
						// view all objects and sprites are cleared and the animation restarts.
						if(vista_id != VISTA_ABOUT){
							ObjectTool.getInstance().removeAllObjects();
							SpriteTool.getInstance().removeAllSprites();
							v_menu_animacion.start();
							getEngine().continueGame();
						}
						
						root.addView(v_menu);
						
						mHelper.onStart(Game.getMe());
						break;
		
					case VISTA_JUEGO:
						// When the stored popup flag is true, neither the engine nor the music is
						// resumed here.
						if(configuracion.getMostralPopupJugar() == false){
							getEngine().continueGame();
							v_juego.playMusic();
						}
						AdmobAling(1);
						break;
		
					case VISTA_CARGA:
						//VISTA - CARGA
						v_juego.juego_cargado = false;
						
						Carga carga = new Carga(getApplicationContext());
						root.addView(carga);
						
						//HILO - JUEGO
						Thread t = new Thread(new Runnable() {
							public void run() {
								v_menu_animacion.cerrar();
								ObjectTool.getInstance().removeAllObjects();
								SpriteTool.getInstance().removeAllSprites();
								v_juego.start();
							}
						});
						t.start();
						
						break;
						
					case VISTA_ABOUT:
						v_about = new About(getApplicationContext());
						root.addView(v_about);
						break;
						
					case VISTA_PUNTUACION:
						v_puntuacion = new Puntuacion(getApplicationContext());
						root.addView(v_puntuacion);
						break;
				}
				
				vista_id = new_vista;
			}
		});
	}
	
	public void eliminarVistas() {
		// removeView does nothing for a null view or one that is not a child, so all four are
		// passed whatever the current view is.
		Game.this.runOnUiThread(new Runnable() {
			public void run() {
				root.removeView(v_about);
				root.removeView(v_menu);
				root.removeView(v_presentacion);
				root.removeView(v_puntuacion);
			}
		});
	}
	
	public void eliminarVista(final View vista) {
		Game.this.runOnUiThread(new Runnable() {
			public void run() {
				root.removeView(vista);
			}
		});
	}

	public void stopAdmob() {
	}
	
	/** Inicializar DISPLAY Admob */
	public void startAdmob() {
		View view = findViewById(R.id.layoutAdmobGeneral); //Control que contiene el anuncio
		
		if (view != null) {
			RelativeLayout l = (RelativeLayout) view;
			
			adViewGame = new AdView(Game.this);
			l.setVisibility(View.VISIBLE);
			
			adViewGame.setAdUnitId(admobKeyBanner);
			adViewGame.setAdSize(AdSize.BANNER);
			
			l.addView(adViewGame);
			
			AdRequest r = new AdRequest.Builder().build();
			adViewGame.loadAd(r);
		}
	}
	
	/** 
	 * Posicionamos el anuncio de admob.
	 * @param aling 0: Centrado abajo.  -  1: Derecha arriba.
	 */
	public void AdmobAling(int aling){
		
		// The container wraps its width and is 52dp high; an aling other than 0 or 1 applies no
		// position rules.
		RelativeLayout view = (RelativeLayout) findViewById(R.id.layoutAdmobGeneral);
		
		if (view != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Tool.dpToPx(52));
			
			switch (aling) {
				case 0: //Centrado abajo
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					break;
					
				case 1: //Derecha arriba
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					break;
			}
			
			view.setLayoutParams(params);
			view.invalidate();
		}
	}
	
	public void salir(){
		getEngine().pauseGame();
		getEngine().closeGame();
		finish();
	}

	@Override
	public void onConfigure(EngineXOptions options) {
		options.setBackgroundColor(0, 0, 0);
		options.setFps(50);
		options.setSystemDebug(false);
		options.setPhysicsAllowSleep(true);
		options.setContinuousPhysics(true);
		options.setWorkingRatio(RatioWork.RATIO_WIDTH);
		options.setWorkingSizeWith(SizeWork.PERCENT);
		options.setCameraDistance(1f);
	}

	@Override
	public void onLoadResource(HashMap<String, ResourceVO> resources) {
		recursos.loadResource(resources);
	}

	@Override
	public void onStartGame() {
		getPhysics().initializeWorld(0, 5);
		// These two objects exist only from here on, and engine_cargado marks that this has run.
		v_menu_animacion = new MenuAnimacion();
		v_juego = new Juego(getApplicationContext());
		engine_cargado = true;
	    
	    touch_detector = new SimpleGestureFilter();
	}


	@Override
	protected void onStepGame(long elapsedFPS) {
		super.onStepGame(elapsedFPS);
		
		// At most one of the two is stepped per frame, and only once its juego_cargado flag is
		// true; cambiarVista and the loading path set those flags.
		if(v_juego != null && vista_id == VISTA_JUEGO && v_juego.juego_cargado == true){
			v_juego.step(elapsedFPS);
		} else if(v_menu_animacion != null && v_menu_animacion.juego_cargado == true && (vista_id == VISTA_MENU || vista_id == VISTA_ABOUT)){
			v_menu_animacion.step(elapsedFPS);
		}
		
	}

	@Override
	public boolean onTouchGame(MotionEvent _touch) {
		
		// Touches reach the game only on the gameplay view; true is returned whatever the view.
		if(vista_id == VISTA_JUEGO){
			v_juego.touch(_touch);
		}
		
		return true;
	}
	
	@Override
	public void onBackPressed() {
		
		// Menu asks for confirmation before salir, About and score return to the menu, and
		// gameplay opens the pause popup unless the how-to-play screen is up; on other views back
		// does nothing, as super is never called.
		if(vista_id == VISTA_MENU){
			
			DialogClose.show(new DialogClose.eventClose() {
				@Override
				public void cloce() {
					salir();
				}
			});
			
		} else if(vista_id == VISTA_ABOUT || vista_id == VISTA_PUNTUACION){
			cambiarVista(VISTA_MENU);
		} else if(vista_id == VISTA_JUEGO){
			
			if (!mostrando_v_como_jugar) {
				v_juego.pausaPopup();
			}
			
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		master_sound.resumeAll();
		
		// Returning to gameplay opens the pause popup instead of resuming, while the menu and
		// About resume the engine directly.
		if(vista_id == VISTA_JUEGO){
			if(mostrando_v_como_jugar == false){
				v_juego.pausaPopup();
			}
		} else if(vista_id == VISTA_MENU || vista_id == VISTA_ABOUT){
			getEngine().continueGame();
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		master_sound.pauseAll();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Runs on both gaining and losing focus, so during gameplay the pause popup opens either
		// way.
		if(vista_id == VISTA_JUEGO && !mostrando_v_como_jugar){
			v_juego.pausaPopup();
		}
		
	}


	@Override
	public void onSignInFailed() {
		EngineX.show("Error Fatal - Google Game Service");
		// Shows only the sign-in button and hides sign-out, achievements and leaderboards;
		// onSignInSucceeded does the reverse.
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
	    findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	    findViewById(R.id.ibtn_showAchievements).setVisibility(View.GONE);
	    findViewById(R.id.ibtn_showAllLeaderboards).setVisibility(View.GONE);
	}


	@Override
	public void onSignInSucceeded() {
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
	    findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
	    findViewById(R.id.ibtn_showAchievements).setVisibility(View.VISIBLE);
	    findViewById(R.id.ibtn_showAllLeaderboards).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		mHelper.onActivityResult(request, response, data);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}
	
}
