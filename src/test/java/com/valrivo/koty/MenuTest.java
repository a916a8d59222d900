/*
 * Robolectric tests of the menu screen and what it starts: the presentation before the menu, music
 * and sound toggles, the floating menu, About, share and rate intents, sign-in state, the exit
 * dialog with its list of downloaded apps, and music following the activity's pause and resume.
 * Helpers read private fields by reflection, gather MasterSound's players and check a view's
 * background by the resource it came from. The apps URL and the app list are static, so the tests
 * set or reset them around each run.
 */
package com.valrivo.koty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.sun.net.httpserver.HttpServer;
import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.koty.vistas.About;
import com.valrivo.koty.vistas.Menu;
import com.valrivo.koty.vistas.Presentacion;
import com.valrivo.menuclose.ValrivoApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void cerrar() {
		EngineX.getInstance().closeGame();
		// Sets the apps URL system property back to a fixed local address, so that a port set by
		// one test does not carry over into later tests.
		System.setProperty("valrivo.apps.url", "http://127.0.0.1:9/apps.json");
	}

	public static Object campo(Object objeto, String nombre) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field inherited from a
		// superclass is not found and NoSuchFieldException is thrown.
		Field f = objeto.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(objeto);
	}

	@SuppressWarnings("unchecked")
	static List<MediaPlayer> musica(Game game) throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Takes the player of each entry in MasterSound's recursos list, in list order.
		for (ListaSonidos s : (List<ListaSonidos>) campo(game.master_sound, "recursos")) {
			players.add(s.mp);
		}
		return players;
	}

	/** The player acts as on a device, where calls on a released one throw. */
	static MediaPlayer comoEnUnDispositivo(MediaPlayer m) {
		shadowOf(m).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		return m;
	}

	static boolean sonando(Game game) throws Exception {
		for (MediaPlayer m : musica(game)) {
			if (m.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	static int fondo(View v) {
		// The drawable resource id the background was created from, as recorded by the Robolectric
		// shadow.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static Object2D kabon() {
		return JuegoTest.objeto(20);
	}

	static boolean tiene(Game game, Class<?> vista) {
		// Only checks the direct children of layout_main, not views nested deeper.
		RelativeLayout root = game.findViewById(R.id.layout_main);
		for (int i = 0; i < root.getChildCount(); i++) {
			if (vista.isInstance(root.getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void arrancaConPresentacionYLlegaAlMenuConMusicaBannerYMundo() throws Exception {
		Game game = Start.launch();
		// The presentation view shows first; within 10 s the menu replaces it and music is
		// playing.
		assertEquals(Game.VISTA_PRESENTACION, game.vista_id);
		assertTrue(tiene(game, Presentacion.class));
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_MENU));
		assertTrue(tiene(game, Menu.class));
		assertFalse(tiene(game, Presentacion.class));
		assertTrue(sonando(game));

		RelativeLayout banner = game.findViewById(R.id.layoutAdmobGeneral);
		int[] reglas = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		// A rule that is set has a non-zero entry, so the banner is centred horizontally and
		// aligned to the parent's bottom.
		assertTrue(reglas[RelativeLayout.CENTER_HORIZONTAL] != 0 && reglas[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		assertTrue(Start.runUntil(game, 3000, () -> kabon() != null));
		Object2D kabon = kabon();
		float x = kabon.x;
		Start.runUntil(game, 500, () -> false);
		// The object with mark 20 moves left while the menu is shown.
		assertTrue(kabon.x < x);
	}

	@Test
	public void musicaYSonidoSeApaganYEncienden() throws Exception {
		Game game = Start.launchToMenu();
		Button musica = game.findViewById(R.id.btn_musica);
		musica.performClick();
		// Turning music off stores 0, switches the button to btn_musica2 and stops every player; a
		// second click restores 1, btn_musica and playback.
		assertEquals(0, game.configuracion.getMusica());
		assertEquals(R.drawable.btn_musica2, fondo(musica));
		assertFalse(sonando(game));
		musica.performClick();
		assertEquals(1, game.configuracion.getMusica());
		assertEquals(R.drawable.btn_musica, fondo(musica));
		assertTrue(sonando(game));

		Button sonido = game.findViewById(R.id.btn_sonido);
		// The SoundPool is read by reflection so that its shadow can report which resources were
		// played.
		SoundPool pool = (SoundPool) campo(game.master_sound, "soundPool");
		sonido.performClick();
		assertEquals(0, game.configuracion.getSonido());
		assertEquals(R.drawable.btn_sonido2, fondo(sonido));
		game.master_sound.playSoundSP(game.master_sound.s_moneda);
		// With sound off, playing the coin sound leaves no played record for R.raw.moneda; after
		// the second click the same call does.
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.moneda));
		sonido.performClick();
		assertEquals(R.drawable.btn_sonido, fondo(sonido));
		game.master_sound.playSoundSP(game.master_sound.s_moneda);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.moneda));
	}

	@Test
	public void menuFlotanteSeAbreYSeCierra() {
		Game game = Start.launchToMenu();
		LinearLayout flotante = game.findViewById(R.id.menu_flotante);
		Button boton = game.findViewById(R.id.btn_menu);
		// Closed, the floating menu has height 0.
		assertEquals(0, flotante.getLayoutParams().height);
		boton.performClick();
		// Waits because opening and closing take several frames; the button background switches
		// with the state.
		assertTrue(Start.runUntil(game, 3000, () -> fondo(boton) == R.drawable.dra_boton_menu_estilo2));
		assertTrue(flotante.getLayoutParams().height > 0);
		boton.performClick();
		assertTrue(Start.runUntil(game, 3000, () -> fondo(boton) == R.drawable.dra_boton_menu_estilo));
		assertEquals(0, flotante.getLayoutParams().height);
	}

	@Test
	public void aboutSeAbreYAtrasVuelveAlMenuConLaMismaAnimacion() {
		Game game = Start.launchToMenu();
		Start.runUntil(game, 3000, () -> kabon() != null);
		Object2D kabon = kabon();
		game.findViewById(R.id.btn_about).performClick();
		assertTrue(Start.runUntil(game, 2000, () -> game.vista_id == Game.VISTA_ABOUT));
		assertTrue(tiene(game, About.class));
		game.onBackPressed();
		assertTrue(Start.runUntil(game, 2000, () -> game.vista_id == Game.VISTA_MENU));
		assertFalse(tiene(game, About.class));
		// Coming back from About keeps the same object in the engine, and it goes on moving left.
		assertTrue(EngineX.getInstance().getObjects().contains(kabon));
		float x = kabon.x;
		Start.runUntil(game, 500, () -> false);
		assertTrue(kabon.x < x);
	}

	@Test
	public void compartirRedesYCalificarAbrenSusIntents() {
		Game game = Start.launchToMenu();
		game.findViewById(R.id.btn_share).performClick();
		// getNextStartedActivity takes started intents in order, so each click is checked against
		// its own intent.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent compartir = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		// Share opens a chooser that wraps an ACTION_SEND whose text ends with app_web.
		assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).endsWith(game.getString(R.string.app_web)));

		game.findViewById(R.id.btn_fb).performClick();
		assertTrue(shadowOf(game).getNextStartedActivity().getData().toString().contains("facebook"));
		game.findViewById(R.id.btn_tw).performClick();
		assertTrue(shadowOf(game).getNextStartedActivity().getData().toString().contains("twitter"));
		game.findViewById(R.id.btn_calificar).performClick();
		Intent calificar = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, calificar.getAction());
		assertEquals(game.getString(R.string.app_web_market), calificar.getDataString());
	}

	@Test
	public void playGamesCambiaLosBotonesYSoloAbrePantallasConSesion() {
		Game game = Start.launchToMenu();
		View entrar = game.findViewById(R.id.sign_in_button), salir = game.findViewById(R.id.sign_out_button);
		View logros = game.findViewById(R.id.ibtn_showAchievements), tablas = game.findViewById(R.id.ibtn_showAllLeaderboards);
		// At launch the helper is signed in, so only sign-out shows.
		assertEquals(View.GONE, entrar.getVisibility());
		assertEquals(View.VISIBLE, salir.getVisibility());

		salir.performClick();
		Start.tick(game);
		assertEquals(View.VISIBLE, entrar.getVisibility());
		assertEquals(View.GONE, logros.getVisibility());
		assertFalse(game.mHelper.isSignedIn());
		// Signed out, neither button starts an activity, so no intent is waiting afterwards.
		logros.performClick();
		tablas.performClick();
		assertEquals(null, shadowOf(game).getNextStartedActivity());

		// After signing in again, each button starts the matching Games screen.
		entrar.performClick();
		Start.tick(game);
		assertEquals(View.GONE, entrar.getVisibility());
		assertEquals(View.VISIBLE, tablas.getVisibility());
		logros.performClick();
		assertEquals(Games.Achievements.ACTION_SHOW_ACHIEVEMENTS, shadowOf(game).getNextStartedActivity().getAction());
		tablas.performClick();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void salirMuestraLasAppsDescargadasYSiTermina() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] json = ("[{\"id\":1,\"title\":\"Uno\",\"image\":\"\",\"link\":\"market://details?id=uno\"},"
				+ "{\"id\":2,\"title\":\"Dos\",\"image\":\"\",\"link\":\"market://details?id=dos\"}]").getBytes(StandardCharsets.UTF_8);
		// Each request gets 200 with the exact body length, then the exchange is closed.
		servidor.createContext("/apps.json", intercambio -> {
			intercambio.sendResponseHeaders(200, json.length);
			intercambio.getResponseBody().write(json);
			intercambio.close();
		});
		servidor.start();
		try {
			// Set before launch so the app's download reads this server's list.
			System.setProperty("valrivo.apps.url", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/apps.json");
			Game game = Start.launchToMenu();
			// Waits for the background download to put both apps into the shared ValrivoApps list.
			assertTrue(Start.runUntil(game, 5000, () -> ValrivoApps.getApps().size() == 2));

			// Back on the menu opens the exit dialog, which holds one row per app; child 1 of the
			// second row is its title.
			game.onBackPressed();
			Dialog dialogo = ShadowDialog.getLatestDialog();
			LinearLayout lista = dialogo.findViewById(R.id.mcp_list_view);
			assertEquals(2, lista.getChildCount());
			RelativeLayout fila = (RelativeLayout) lista.getChildAt(1);
			assertEquals("Dos", ((TextView) fila.getChildAt(1)).getText().toString());

			// No closes the dialog and the activity keeps running; in a second dialog, yes
			// finishes it.
			dialogo.findViewById(R.id.mcp_btn_no).performClick();
			assertFalse(dialogo.isShowing());
			assertFalse(game.isFinishing());

			game.onBackPressed();
			ShadowDialog.getLatestDialog().findViewById(R.id.mcp_btn_yes).performClick();
			assertTrue(game.isFinishing());
		} finally {
			// stop(0) in finally shuts the server down without delay even when an assertion fails.
			servidor.stop(0);
		}
	}

	@Test
	public void salirSinServidorSoloMuestraSiYNo() {
		// The list is static and may still hold apps from an earlier test in the same process, so
		// it is emptied first.
		ValrivoApps.setApps(new ArrayList<>());
		Game game = Start.launchToMenu();
		game.onBackPressed();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertNotNull(dialogo.findViewById(R.id.mcp_btn_yes));
		assertEquals(0, ((LinearLayout) dialogo.findViewById(R.id.mcp_list_view)).getChildCount());
	}

	@Test
	public void laMusicaSePausaYSigueConLaActividad() throws Exception {
		Game game = Start.launchToMenu();
		assertTrue(sonando(game));
		// Pausing the activity stops all music, and resuming starts it again.
		Start.controller.pause();
		assertFalse(sonando(game));
		Start.controller.resume();
		assertTrue(sonando(game));

		// A track that ended or was stopped can be played again, and a pause still reaches the
		// music listed after it.
		MasterSound sonido = game.master_sound;
		sonido.stopAllSound();
		// The first player is made to finish through its completion listener; the next two are
		// stopped with stopMusic. The main track is played last, and pausing must still stop every
		// player.
		shadowOf(comoEnUnDispositivo(sonido.playMusic(R.raw.perder, false))).invokeCompletionListener();
		sonido.stopMusic(comoEnUnDispositivo(sonido.playMusic(R.raw.perder, false)));
		sonido.stopMusic(comoEnUnDispositivo(sonido.playMusic(R.raw.perder, false)));
		sonido.playMusic(R.raw.principal);
		Start.controller.pause();
		assertFalse(sonando(game));
	}
}
