package com.valrivo.koty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import com.valrivo.enginex.EngineX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * Starts the game as Android would, with Robolectric as the host: `mvn -q test -Dtest=Start
 * -Dseconds=N`. No GL thread calls the renderer here, so the host plays its part: the surface is
 * created and sized to the display once, then a frame is drawn every tick while the main looper
 * runs what the game posts to the UI thread. Tests use the same host.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static final long TICK_MS = 20;

	/** The controller of the last game launched, for lifecycle changes. */
	public static ActivityController<? extends Game> controller;

	/** Builds Game from its manifest entry and gives it a GL surface of the display's size. */
	public static Game launch() {
		return launch(Game.class);
	}

	/** The same start for a game that adds to Game's own callbacks. */
	public static Game launch(Class<? extends Game> clase) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(clase).setup();
		Game game = controller.get();
		DisplayMetrics display = game.getResources().getDisplayMetrics();
		EngineX engine = game.getEngine();
		engine.onSurfaceCreated(null, null);
		engine.onSurfaceChanged(null, display.widthPixels, display.heightPixels);
		return game;
	}

	/** One tick of the host: draws a frame and runs what is posted to the UI thread. */
	public static void tick(Game game) {
		game.getEngine().onDrawFrame(null);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(TICK_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Ticks until the condition holds or the time runs out; returns the condition. */
	public static boolean runUntil(Game game, long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			tick(game);
		}
		return condition.getAsBoolean();
	}

	/** Starts the game and waits for the menu after the splash. */
	public static Game launchToMenu() {
		Game game = launch();
		runUntil(game, 10000, () -> game.vista_id == Game.VISTA_MENU);
		return game;
	}

	/** Starts the game, then Play: the how-to-play popup is shown only when the stored setting asks. */
	public static Game launchToGame(boolean howToPlay) {
		Game game = launchToMenu();
		game.configuracion.setMostralPopupJugar(howToPlay);
		game.findViewById(R.id.btn_play).performClick();
		runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO);
		return game;
	}

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		long seconds = Long.parseLong(System.getProperty("seconds", "8"));
		Game game = launch();
		int vista = game.vista_id;
		System.out.println("vista_id " + vista);
		long end = System.currentTimeMillis() + seconds * 1000;
		while (System.currentTimeMillis() < end && !game.isFinishing()) {
			tick(game);
			if (game.vista_id != vista) {
				vista = game.vista_id;
				System.out.println("vista_id " + vista);
			}
		}
		game.getEngine().closeGame();
	}
}
