/*
 * Robolectric tests of the Koty game flow: from the menu through loading into play, the
 * how-to-play popup, swipe and tap controls, coins, the three ways to lose, records and the pause
 * popup. The static helpers here, which EngineXTest and MenuTest also use, send touches to the GL
 * view and look objects and texts up in the engine's lists. They copy those lists first because
 * the engine may change them meanwhile. Every test closes the game afterwards so the shared engine
 * starts empty.
 */
package com.valrivo.koty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrivo.enginex.BaseActivity;
import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.BaseSprite2D;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Text2D;
import com.valrivo.koty.vistas.Carga;
import com.valrivo.koty.vistas.Juego;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	@After
	public void cerrar() {
		EngineX.getInstance().closeGame();
	}

	static PopupWindow popup() {
		// The latest PopupWindow that Robolectric recorded for the application, or null if none
		// has been shown yet.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A touch on the GL view at screen pixels. */
	public static void toque(BaseActivity game, int accion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the meta state is 0, for a single-finger
		// event.
		MotionEvent evento = MotionEvent.obtain(t, t, accion, x, y, 0);
		game.getGLView().dispatchTouchEvent(evento);
		// Handed back to the MotionEvent pool once it has been dispatched.
		evento.recycle();
	}

	/** An enabled object with one of the marks, or null. */
	public static Object2D objeto(int... marcas) {
		for (Object2D o : new ArrayList<>(EngineX.getInstance().getObjects())) {
			for (int marca : marcas) {
				// For each object, in list order, every mark is tried, so the first listed object
				// that matches any mark is returned, not the first mark that matches.
				if (o.getMark() == marca && o.getStatus() == 10) {
					return o;
				}
			}
		}
		return null;
	}

	static boolean texto(String texto) {
		for (BaseSprite2D s : new ArrayList<>(EngineX.getInstance().getSprites())) {
			// Needs an exact match of the whole text; a text that only contains the string does
			// not count.
			if (s instanceof Text2D && texto.equals(((Text2D) s).getText())) {
				return true;
			}
		}
		return false;
	}

	/** Puts the object on Koty so that they touch on the next physics step. */
	static void sobreKoty(Game game, Object2D objeto) {
		// Only sets the position; the contact itself is left to the physics step.
		Object2D koty = game.v_juego.koty.objeto;
		objeto.setX(koty.x);
		objeto.setY(koty.y);
	}

	static boolean puntuacion(Game game) {
		return game.vista_id == Game.VISTA_PUNTUACION;
	}

	@Test
	public void jugarPasaPorCargaYMuestraComoJugarSoloMientrasSeQuiera() {
		Game game = Start.launchToMenu();
		game.findViewById(R.id.btn_play).performClick();
		// One tick lets the Carga view be attached before the check.
		Start.tick(game);
		assertTrue(MenuTest.tiene(game, Carga.class));
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO));
		// Not asserted: it just waits up to 1000 ms for the popup to show.
		Start.runUntil(game, 1000, () -> popup() != null && popup().isShowing());
		assertTrue(game.mostrando_v_como_jugar);
		// While how-to-play is showing, the engine is paused.
		assertTrue(Start.runUntil(game, 1000, () -> game.getEngine().isPaused()));

		View vista = popup().getContentView();
		CheckBox casilla = vista.findViewById(R.id.check_box);
		// Ticking the box turns off the stored setting that shows the popup.
		casilla.performClick();
		assertFalse(game.configuracion.getMostralPopupJugar());
		vista.findViewById(R.id.btn_ok).performClick();
		assertFalse(game.mostrando_v_como_jugar);
		assertFalse(game.getEngine().isPaused());
		// Kept so the test can show that this popup stays closed after the restart below.
		PopupWindow primero = popup();

		// Back opens the pause popup; restart goes through loading into a new game, and because
		// the setting was cleared no how-to-play popup appears in it.
		game.onBackPressed();
		popup().getContentView().findViewById(R.id.btn_reiniciar).performClick();
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_CARGA));
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO));
		Start.runUntil(game, 500, () -> false);
		assertFalse(game.mostrando_v_como_jugar);
		assertFalse(primero.isShowing());
	}

	@Test
	public void enElJuegoKotySubeDisparaYComeMonedas() {
		Game game = Start.launchToGame(false);
		game.v_juego.koty.setGravedad(0);
		Object2D koty = game.v_juego.koty.objeto;
		float w = game.getEngine().getWindowsWidth(), h = game.getEngine().getWindowsHeight();

		float y = koty.y;
		// A swipe up from the centre by a quarter of the height gives a negative y velocity, and
		// after 200 ms Koty's y is smaller.
		toque(game, MotionEvent.ACTION_DOWN, w / 2, h / 2);
		toque(game, MotionEvent.ACTION_UP, w / 2, h / 2 - h / 4);
		assertTrue(koty.getPhysicalBody().getLinearVelocity().y < 0);
		Start.runUntil(game, 200, () -> false);
		assertTrue(koty.y < y);

		// A tap near the bottom, at 92% of the height, fires one fireball: the count goes from 3
		// to 2, the HUD shows 02, and the fireball's x grows.
		toque(game, MotionEvent.ACTION_DOWN, w * 0.5f, h * 0.92f);
		toque(game, MotionEvent.ACTION_UP, w * 0.5f, h * 0.92f);
		assertTrue(Start.runUntil(game, 2000, () -> game.v_juego.cant_bola_fuego == 2));
		assertTrue(Start.runUntil(game, 1000, () -> texto("02")));
		assertTrue(Start.runUntil(game, 1000, () -> objeto(Juego.MARCA_KOTY_FUEGO) != null));
		Object2D fuego = objeto(Juego.MARCA_KOTY_FUEGO);
		float x = fuego.x;
		Start.runUntil(game, 200, () -> false);
		assertTrue(fuego.x > x);

		// Waits for an enabled coin with any of the marks 10, 11 or 12.
		assertTrue(Start.runUntil(game, 3000, () -> objeto(10, 11, 12) != null));
		Object2D moneda = objeto(10, 11, 12);
		// The coin's height reads back in percent as it was given.
		assertEquals(8f, moneda.getPercentHeight(), 0.01f);
		// Each mark's value: 10 gives 5 coins, 11 gives 50 and 12 gives 200.
		int valor = moneda.getMark() == 10 ? 5 : moneda.getMark() == 11 ? 50 : 200;
		sobreKoty(game, moneda);
		assertTrue(Start.runUntil(game, 1000, () -> game.v_juego.monedas == valor));
		// The eaten coin's status becomes 20, and the HUD shows the coins label with the new
		// total.
		assertEquals(20, moneda.getStatus());
		assertTrue(Start.runUntil(game, 1000, () -> texto(game.getString(R.string.monedas) + ": " + valor)));
	}

	@Test
	public void cadaFormaDePerderAbreLaPuntuacionConSuTexto() throws Exception {
		Game game = Start.launchToGame(false);
		// Left alone with gravity on, the run ends without any input and the score screen shows
		// tperder2.
		assertTrue(Start.runUntil(game, 10000, () -> puntuacion(game)));
		TextView texto = game.findViewById(R.id.perder_texto);
		assertEquals(game.getString(R.string.tperder2), texto.getText().toString());

		game.findViewById(R.id.btn_replay).performClick();
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO));
		game.v_juego.koty.setGravedad(0);
		assertTrue(Start.runUntil(game, 8000, () -> objeto(20) != null));
		// An object with mark 20 placed on Koty ends the run with tperder1.
		sobreKoty(game, objeto(20));
		assertTrue(Start.runUntil(game, 10000, () -> puntuacion(game)));
		texto = game.findViewById(R.id.perder_texto);
		assertEquals(game.getString(R.string.tperder1), texto.getText().toString());
		// Lost once: Koty stays in its last state below the screen.
		assertEquals(-1, MenuTest.campo(game.v_juego.koty, "estado"));

		game.findViewById(R.id.btn_replay).performClick();
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO));
		// Moves Koty to y equal to minus the window height, off the screen; that loss shows
		// tperder3.
		game.v_juego.koty.objeto.setY(-game.getEngine().getWindowsHeight());
		assertTrue(Start.runUntil(game, 10000, () -> puntuacion(game)));
		texto = game.findViewById(R.id.perder_texto);
		assertEquals(game.getString(R.string.tperder3), texto.getText().toString());
	}

	@Test
	public void laPuntuacionMarcaYGuardaSoloRecordsNuevos() {
		Game game = Start.launchToGame(false);
		assertTrue(Start.runUntil(game, 10000, () -> puntuacion(game)));
		int distancia = game.v_juego.distancia;
		// The run covered some distance, which is shown, flagged as a new record and stored as the
		// distance record.
		assertTrue(distancia > 0);
		assertEquals("" + distancia, ((TextView) game.findViewById(R.id.distancia)).getText().toString());
		assertEquals(game.getString(R.string.nuevo_record), ((TextView) game.findViewById(R.id.distancia_nuevo_record)).getText().toString());
		assertEquals(distancia, game.configuracion.getRecordDistancia());
		// 0 coins ties the stored record of 0: no new record.
		assertEquals("", ((TextView) game.findViewById(R.id.monedas_nuevo_record)).getText().toString());
		// No power used: the run goes to the no-power leaderboards.
		assertTrue(ShadowLog.getLogsForTag("Games").stream().anyMatch(
				item -> item.msg.equals("Score " + distancia + " submitted to LEADERBOARD_ID_MAX_DISTANCIA_NO_PODER")));

		// Plays a second run to its end, then the menu button on the score screen returns to the
		// menu, where the play button exists again.
		game.findViewById(R.id.btn_replay).performClick();
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO));
		assertTrue(Start.runUntil(game, 10000, () -> puntuacion(game)));
		game.findViewById(R.id.btn_menu).performClick();
		assertTrue(Start.runUntil(game, 3000, () -> game.vista_id == Game.VISTA_MENU));
		assertNotNull(game.findViewById(R.id.btn_play));
	}

	@Test
	public void pausaDesdeAtrasContinuaReiniciaYVuelveAlMenu() {
		Game game = Start.launchToGame(false);
		game.v_juego.koty.setGravedad(0);
		game.onBackPressed();
		assertTrue(popup().isShowing());
		assertTrue(Start.runUntil(game, 1000, () -> game.getEngine().isPaused()));
		// Measures the distance only after the pause has taken effect; 300 ms later it must be
		// unchanged.
		Start.runUntil(game, 100, () -> false);
		int distancia = game.v_juego.distancia;
		Start.runUntil(game, 300, () -> false);
		assertEquals(distancia, game.v_juego.distancia);

		// Continue closes the popup and resumes the game, so the distance grows again.
		popup().getContentView().findViewById(R.id.btn_continuar).performClick();
		assertFalse(popup().isShowing());
		assertFalse(game.getEngine().isPaused());
		assertTrue(Start.runUntil(game, 1000, () -> game.v_juego.distancia > distancia));

		game.onBackPressed();
		// Restart goes through loading into a new run, which starts from a distance below the
		// earlier reading plus 20.
		popup().getContentView().findViewById(R.id.btn_reiniciar).performClick();
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_CARGA));
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_JUEGO));
		assertTrue(game.v_juego.distancia < distancia + 20);

		game.onBackPressed();
		// The menu button in the pause popup leaves the game for the menu.
		popup().getContentView().findViewById(R.id.btn_menu).performClick();
		assertTrue(Start.runUntil(game, 3000, () -> game.vista_id == Game.VISTA_MENU));
	}
}
