/*
 * Robolectric tests of game rules that need no play: records only rise, achievements unlock one
 * per call, weighted draws keep their shares, swipes need 20 dp, speed and spawn times ramp to a
 * cap, and worlds cycle with their gravity. Internal state is read by reflection with
 * MenuTest.campo. Achievements are read back from the Games log lines that ShadowLog keeps.
 */
package com.valrivo.koty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.koty.juego.objectos.Mundo;
import com.valrivo.koty.utilidades.CreadorMundo;
import com.valrivo.koty.utilidades.SimpleGestureFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

	@After
	public void cerrar() {
		EngineX.getInstance().closeGame();
	}

	@Test
	public void losRecordsSoloSuben() {
		Game game = Start.launchToMenu();
		Configuracion configuracion = game.configuracion;
		configuracion.setRecordMoneda(50);
		// A lower coin record is ignored, so 50 stays; repeating 300 changes nothing, and 301 is
		// what is stored.
		configuracion.setRecordMoneda(20);
		assertEquals(50, configuracion.getRecordMoneda());
		configuracion.setRecordDistancia(300);
		configuracion.setRecordDistancia(300);
		configuracion.setRecordDistancia(301);
		// Reads the preferences file directly, showing the record was saved and not only held in
		// memory.
		assertEquals(301, game.getSharedPreferences("configuracion", 0).getInt("record_distancia", 0));
	}

	@Test
	public void losLogrosSeDesbloqueanUnoPorLlamadaDelMasAltoYUnaVez() {
		Game game = Start.launchToMenu();
		Set<String> antes = desbloqueados();
		// 25000 unlocks only the highest coin achievement; four more calls add one each until four
		// ids are sent, so the last call adds none.
		game.logros.verificarMonedas(25000);
		assertEquals(nuevos(antes), new HashSet<>(Arrays.asList("ACHIEVEMENT_ID_COLECTOR_EXPERTO")));
		game.logros.verificarMonedas(25000);
		game.logros.verificarMonedas(25000);
		game.logros.verificarMonedas(25000);
		game.logros.verificarMonedas(25000);
		assertEquals(4, nuevos(antes).size());
		// 10000 unlocks TROTAMUNDO_INTERMEDIO; a following call with 4999 adds no TROTAMUNDO id.
		game.logros.verificarDistancia(10000);
		assertEquals(new HashSet<>(Arrays.asList("ACHIEVEMENT_ID_TROTAMUNDO_INTERMEDIO")), nuevos(antes, "TROTAMUNDO"));
		game.logros.verificarDistancia(4999);
		assertEquals(1, nuevos(antes, "TROTAMUNDO").size());

		// Signed out, nothing is sent.
		game.mHelper.signOut();
		game.logros.verificarDistancia(50000);
		assertEquals(1, nuevos(antes, "TROTAMUNDO").size());
	}

	private static Set<String> nuevos(Set<String> antes, String... parte) {
		Set<String> ahora = desbloqueados();
		ahora.removeAll(antes);
		// Only the first filter string is used; with none given, every new id is kept.
		ahora.removeIf(id -> parte.length > 0 && !id.contains(parte[0]));
		return ahora;
	}

	/** Achievement ids that the Games stand-in has logged as unlocked in this test. */
	private static Set<String> desbloqueados() {
		String prefijo = "Achievement unlocked: ";
		return ShadowLog.getLogsForTag("Games").stream().filter(item -> item.msg.startsWith(prefijo))
				.map(item -> item.msg.substring(prefijo.length())).collect(Collectors.toCollection(HashSet::new));
	}

	private static int[] contar(IntSupplier sorteo, int... numeros) {
		int[] veces = new int[numeros.length];
		for (int i = 0; i < 10000; i++) {
			// numeros must be sorted; a drawn value that is not listed gives a negative index and
			// throws.
			veces[Arrays.binarySearch(numeros, sorteo.getAsInt())]++;
		}
		return veces;
	}

	@Test
	public void losSorteosRespetanLosPorcentajes() {
		Game game = Start.launchToMenu();
		// Weights 70/25/5 over 10000 draws should give about 7000, 2500 and 500.
		int[] monedas = contar(() -> game.funciones.getNumero(new int[] { 10, 11, 12 }, new int[] { 70, 25, 5 }), 10, 11, 12);
		assertEquals(7000, monedas[0], 400);
		assertEquals(2500, monedas[1], 400);
		assertEquals(500, monedas[2], 200);
		int[] motor = contar(() -> Tool.getNumberOfPossibility(new int[] { 5, 9 }, new int[] { 30, 70 }), 5, 9);
		assertEquals(3000, motor[0], 400);
		assertEquals(10000, motor[0] + motor[1]);
		assertArrayEquals(new int[] { 10000 }, contar(() -> game.funciones.getNumero(new int[] { 7 }, new int[] { 100 }), 7));
	}

	@Test
	public void losGestosNecesitanVeinteDpYEligenLaDireccionMayor() {
		SimpleGestureFilter filtro = Start.launchToMenu().touch_detector;
		int umbral = Tool.dpToPx(20);
		// Exactly the threshold gives {0, 0}, no gesture; one pixel more gives SWIPE_UP with
		// distance umbral + 1.
		assertArrayEquals(new int[] { 0, 0 }, filtro.detectar(100, 500, 100, 500 - umbral));
		assertArrayEquals(new int[] { SimpleGestureFilter.SWIPE_UP, umbral + 1 }, filtro.detectar(100, 500, 100, 500 - umbral - 1));
		// The larger axis decides: dx 50 and dy 300 give SWIPE_DOWN with 300.
		assertArrayEquals(new int[] { SimpleGestureFilter.SWIPE_DOWN, 300 }, filtro.detectar(100, 500, 150, 800));
		assertArrayEquals(new int[] { SimpleGestureFilter.SWIPE_RIGHT, 300 }, filtro.detectar(100, 500, 400, 450));
		assertArrayEquals(new int[] { SimpleGestureFilter.SWIPE_LEFT, 300 }, filtro.detectar(400, 500, 100, 450));
		// Equal distances count as vertical.
		assertEquals(SimpleGestureFilter.SWIPE_UP, filtro.detectar(100, 500, 400, 200)[0]);
	}

	@Test
	public void laVelocidadSubeHastaSeisYAcortaLasApariciones() throws Exception {
		Game game = Start.launchToGame(false);
		// Paused, so that only the direct calls change the speed.
		game.getEngine().pauseGame();
		// One step sets speed 2.5, time_kabon 240 and Koty's x velocity to 2.5; ten more cap the
		// speed at 6, time_kabon at 100 and time_moneda at 200.
		game.v_juego.aumentarVelocidad();
		assertEquals(2.5f, game.v_juego.koty_velocidad, 0.001f);
		assertEquals(240, MenuTest.campo(game.v_juego, "time_kabon"));
		assertEquals(2.5f, game.v_juego.koty.objeto.getPhysicalBody().getLinearVelocity().x, 0.001f);
		for (int i = 0; i < 10; i++) {
			game.v_juego.aumentarVelocidad();
		}
		assertEquals(6f, game.v_juego.koty_velocidad, 0.001f);
		assertEquals(100, MenuTest.campo(game.v_juego, "time_kabon"));
		assertEquals(200, MenuTest.campo(game.v_juego, "time_moneda"));
	}

	@Test
	public void losMundosVanDeTierraALunaAMarteYVuelvenConSuGravedad() throws Exception {
		Game game = Start.launchToGame(false);
		game.getEngine().pauseGame();
		Start.runUntil(game, 200, () -> false);
		Mundo mundo = (Mundo) MenuTest.campo(game.v_juego, "mundo");
		CreadorMundo creador = (CreadorMundo) MenuTest.campo(mundo, "creador");
		assertEquals(1f, creador.getGravedad(), 0.001f);
		float[] gravedades = { 0.16f, 0.33f, 1f };
		int[] mundos = { Mundo.M_LUNA, Mundo.M_MARTE, Mundo.M_TIERRA };
		for (int i = 0; i < 3; i++) {
			// parar sets the flag; sigMundo clears it and moves to the next world: Moon at 0.16,
			// Mars at 0.33, then Earth at 1.
			mundo.parar();
			assertTrue(mundo.parar);
			mundo.sigMundo();
			assertFalse(mundo.parar);
			assertEquals(mundos[i], MenuTest.campo(mundo, "mundo_actual"));
			assertEquals(gravedades[i], creador.getGravedad(), 0.001f);
		}
		assertEquals(4, creador.getColoresEnemigos().length);
	}
}
