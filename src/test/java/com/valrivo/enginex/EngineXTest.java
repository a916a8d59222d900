/*
 * Robolectric tests of the EngineX engine as the Koty game drives it: the focus overlay, touch
 * dispatch to a button, camera following and movement, the frame animator and collision
 * categories. Each test starts the game through Start's helpers and advances it with
 * Start.runUntil or Start.tick. It finds objects by mark with JuegoTest.objeto. The engine is
 * reached through the static EngineX.getInstance, so state left by one test would still be there
 * for the next.
 */
package com.valrivo.enginex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.animation.Frame;
import com.valrivo.enginex.camera.Camera;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.object.component.button.BasicButton;
import com.valrivo.koty.Game;
import com.valrivo.koty.JuegoTest;
import com.valrivo.koty.Start;
import com.valrivo.koty.vistas.Juego;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class EngineXTest {

	/**
	 * Closes the game after every test so that objects, pauses and focus left by one test are not
	 * still in the engine when the next test starts.
	 */
	@After
	public void cerrar() {
		EngineX.getInstance().closeGame();
	}

	/** A game that focuses a sprite from its start callback, before the first frame. */
	public static class JuegoConFoco extends Game {
		/**
		 * Set inside onStartGame because the focus is cancelled again before the test can look at
		 * it; the test reads the flag after Start.launch returns.
		 */
		boolean enfocado;

		@Override
		public void onStartGame() {
			super.onStartGame();
			getEngine().focusObject(new Sprite2D(), 128, false);
			// Captured now because the focusCancel call that follows hides the overlay again.
			enfocado = getEngine().isFocusActivated() && getEngine().focuser.isVisible();
			// Cancelled at once so that the game goes on to the menu without the overlay; the test
			// waits for the menu next.
			getEngine().focusCancel(false, true);
		}
	}

	@Test
	public void elFocoLevantaElSpriteSobreLaCapaYCancelarLoDevuelve() {
		Game game = Start.launch(JuegoConFoco.class);
		// Start.launch builds an instance of the class it is given, so the cast to JuegoConFoco
		// holds.
		assertTrue(((JuegoConFoco) game).enfocado);
		assertTrue(Start.runUntil(game, 10000, () -> game.vista_id == Game.VISTA_MENU));
		EngineX engine = game.getEngine();
		// Waits up to 3000 ms for an enabled object with mark 20 to appear in the menu scene.
		assertTrue(Start.runUntil(game, 3000, () -> JuegoTest.objeto(20) != null));
		Object2D kabon = JuegoTest.objeto(20);
		Sprite2D sprite = kabon.getMySprite();
		// Saved so the test can check that cancelling the focus, and later removing it, gives the
		// sprite back this z index.
		int z = sprite.getzIndex();

		engine.focusObject(kabon, 128, false);
		assertTrue(engine.isFocusActivated());
		assertTrue(engine.focuser.isVisible());
		// The 0–255 alpha argument shows up scaled to 0–1 on the overlay, for example 128 / 255 ≈
		// 0.502, within 0.01.
		assertEquals(128 / 255f, engine.focuser.getAlpha(), 0.01f);
		// One tick is needed before the sprite list is reordered; the focused sprite must then
		// come after the overlay in that list.
		Start.tick(game);
		List<?> sprites = engine.getSprites();
		assertTrue(sprites.indexOf(sprite) > sprites.indexOf(engine.focuser));

		engine.focusCancel(false, true);
		assertEquals(z, sprite.getzIndex());
		assertFalse(engine.focuser.isVisible());
		assertFalse(engine.isFocusActivated());

		// With true as the last argument focusing also pauses the engine, and the pause is not
		// immediate, so the test waits for isPaused.
		engine.focusObject(kabon, 128, true);
		assertTrue(Start.runUntil(game, 1000, engine::isPaused));
		// Removing the focused sprite alone restores its z index and ends the focus;
		// focusCancel(true, true) must then leave the engine running.
		engine.focusRemove(sprite);
		assertEquals(z, sprite.getzIndex());
		assertFalse(engine.isFocusActivated());
		engine.focusCancel(true, true);
		assertFalse(engine.isPaused());
	}

	@Test
	public void losToquesLleganAlObjetoComoBajarSubirEntrarSalirYCancelar() {
		Game game = Start.launchToGame(false);
		// Zero gravity keeps Koty from falling while the test is touching the button.
		game.v_juego.koty.setGravedad(0);
		BasicButton boton = null;
		// Iterates over a copy because the engine may add or remove objects meanwhile; if there
		// are several buttons, the last one in the list is kept.
		for (Object2D o : new ArrayList<>(game.getEngine().getObjects())) {
			if (o instanceof BasicButton) {
				boton = (BasicButton) o;
			}
		}
		assertNotNull(boton);
		// Vector is synchronized, and the touch callbacks may run while the test thread reads the
		// list through runUntil.
		List<String> eventos = new Vector<>();
		boton.setEventTouchDown((o, x, y) -> eventos.add("down"));
		boton.setEventTouchCancel((o, x, y) -> eventos.add("cancel"));
		boton.setEventTouchEnter((o, x, y) -> eventos.add("enter"));
		boton.setEventTouchLeave((o, x, y) -> eventos.add("leave"));
		// A point one button height above the button's y, used as a touch outside it.
		float x = boton.getX(), y = boton.getY(), fuera = boton.getY() - boton.height;

		// A down inside, then a move outside, gives cancel rather than leave; moving back in gives
		// enter, and moving out again gives leave.
		JuegoTest.toque(game, MotionEvent.ACTION_DOWN, x, y);
		assertTrue(Start.runUntil(game, 1000, () -> eventos.contains("down")));
		JuegoTest.toque(game, MotionEvent.ACTION_MOVE, x, fuera);
		assertTrue(Start.runUntil(game, 1000, () -> eventos.contains("cancel")));
		JuegoTest.toque(game, MotionEvent.ACTION_MOVE, x, y);
		assertTrue(Start.runUntil(game, 1000, () -> eventos.contains("enter")));
		JuegoTest.toque(game, MotionEvent.ACTION_MOVE, x, fuera);
		assertTrue(Start.runUntil(game, 1000, () -> eventos.contains("leave")));
		// The exact list also shows that no event was reported twice or out of order.
		assertEquals(Arrays.asList("down", "cancel", "enter", "leave"), new ArrayList<>(eventos));
		// None of the moves above fires the button's action, so the fireball count is still 3; a
		// down then an up on the button drops it to 2.
		assertEquals(3, game.v_juego.cant_bola_fuego);

		JuegoTest.toque(game, MotionEvent.ACTION_DOWN, x, y);
		JuegoTest.toque(game, MotionEvent.ACTION_UP, x, y);
		assertTrue(Start.runUntil(game, 1000, () -> game.v_juego.cant_bola_fuego == 2));
	}

	@Test
	public void laCamaraSigueAKotyAlTreintaPorCiento() {
		Game game = Start.launchToGame(false);
		game.v_juego.koty.setGravedad(0);
		// A predicate that is always false simply lets the game run for the full 500 ms.
		Start.runUntil(game, 500, () -> false);
		Camera camara = game.getEngine().getMainCamera();
		Object2D koty = game.v_juego.koty.objeto;
		float ancho = game.getEngine().getWindowsWidth();
		// Koty sits 30% of the window width right of the camera's left world edge: with a width of
		// 1000 that is left + 300, within 1.
		assertEquals(camara.getWorldLeft(true) + ancho * 0.3f, koty.x, 1f);
		assertEquals(camara.getWorldLeft(true) + ancho, camara.getWorldRight(true), 1f);
		assertTrue(camara.isInCamera(koty));
		// The first enemy appears past the right edge of the camera, so isInCamera reports it as
		// outside.
		assertTrue(Start.runUntil(game, 2000, () -> JuegoTest.objeto(Juego.MARCA_ENEMIGO) != null));
		Object2D lejos = JuegoTest.objeto(Juego.MARCA_ENEMIGO);
		assertTrue(lejos.getLeft() > camara.getWorldRight(true));
		assertFalse(camara.isInCamera(lejos));

		// Moving the camera adds world units to its centre.
		Camera movida = new Camera(), esperada = new Camera();
		movida.setWorldX(50);
		movida.setWorldY(50);
		movida.moveWorldX(10);
		movida.moveWorldY(-5);
		esperada.setWorldX(60);
		esperada.setWorldY(45);
		assertEquals(esperada.getWorldX(), movida.getWorldX(), 0.01f);
		assertEquals(esperada.getWorldY(), movida.getWorldY(), 0.01f);

		// A follower keeps the followed position; only its offset shrinks with the distance.
		game.getEngine().pauseGame();
		// Runs briefly so the pause takes effect before the follow step is run by hand.
		Start.runUntil(game, 200, () -> false);
		Object2D guia = new Object2D(5, 5), seguidor = new Object2D(5, 5);
		guia.setX(100);
		guia.setY(50);
		seguidor.followObject(guia, 20, 10);
		// With a distance of 2 the offset is halved: x = 100 + 20 / 2 = 110 and y = 50 + 10 / 2 =
		// 55. The distance is set back to 1 before the asserts so the shared camera does not keep
		// 2.
		camara.setDistance(2);
		game.getEngine().followObject();
		camara.setDistance(1);
		assertEquals(110, seguidor.x, 0.01f);
		assertEquals(55, seguidor.y, 0.01f);
	}

	@Test
	public void elAnimadorVuelveAUnoEnBucleYAvisaAlTerminarSinBucle() {
		Game game = Start.launchToMenu();
		assertTrue(Start.runUntil(game, 3000, () -> JuegoTest.objeto(20) != null));
		// Paused, so that only the manual onStep calls below advance the animation.
		game.getEngine().pauseGame();
		Start.runUntil(game, 300, () -> false);
		Object2D kabon = JuegoTest.objeto(20);
		Sprite2D sprite = kabon.getMySprite();
		List<Frame> cuadros = Arrays.asList(new Frame("img/kabon1.png", 1), new Frame("img/kabon2.png", 2));
		Animator animador = Animator.getInstance();

		// Looping: the first step shows kabon1, the second kabon2, and the third wraps back to
		// kabon1.
		animador.addAnimation(kabon, sprite, cuadros, 0, true);
		animador.onStep(0);
		assertEquals("img/kabon1.png", sprite.getTextureKey());
		animador.onStep(0);
		assertEquals("img/kabon2.png", sprite.getTextureKey());
		animador.onStep(0);
		assertEquals("img/kabon1.png", sprite.getTextureKey());

		List<String> eventos = new ArrayList<>();
		kabon.setEventAnimationStart((o, otro, paso) -> eventos.add("start " + paso));
		kabon.setEventAnimationEnd((o, otro, paso) -> eventos.add("end " + paso));
		// Without looping, three steps report a start with step 1 and an end with step 3, and the
		// sprite stays on the last frame, kabon2.
		animador.addAnimation(kabon, sprite, cuadros, 0, false);
		animador.onStep(0);
		animador.onStep(0);
		animador.onStep(0);
		assertEquals(Arrays.asList("start 1", "end 3"), eventos);
		assertEquals("img/kabon2.png", sprite.getTextureKey());
		// Clears the sprite from the shared Animator so it is not stepped after this test.
		animador.clearAnimation(sprite);
	}

	@Test
	public void losChoquesLleganAAmbosYLasCategoriasSeparanElFuego() {
		Game game = Start.launchToGame(false);
		game.v_juego.koty.setGravedad(0);
		assertTrue(Start.runUntil(game, 3000, () -> JuegoTest.objeto(Juego.MARCA_ENEMIGO) != null));
		Object2D kabon = JuegoTest.objeto(Juego.MARCA_ENEMIGO);
		game.v_juego.koty.fire();
		assertTrue(Start.runUntil(game, 1000, () -> JuegoTest.objeto(Juego.MARCA_KOTY_FUEGO) != null));
		Object2D fuego = JuegoTest.objeto(Juego.MARCA_KOTY_FUEGO);
		// Saved so the test can show later that nothing slowed the fireball down.
		float velocidad = fuego.getPhysicalBody().getLinearVelocity().x;
		List<Object2D> tocados = new Vector<>();
		fuego.setEventCollision((otro, marca) -> tocados.add(otro));

		// Koty and the ground are in no category the fireball meets.
		Object2D suelo = JuegoTest.objeto(Juego.MARCA_ESCENERIO);
		// Places the fireball a quarter of the ground's height below the ground's top, inside the
		// ground, yet it reports no collision and keeps its speed.
		fuego.setY(suelo.getTop() + suelo.height / 4);
		Start.runUntil(game, 200, () -> false);
		assertTrue(tocados.isEmpty());
		assertEquals(velocidad, fuego.getPhysicalBody().getLinearVelocity().x, 0.001f);
		fuego.setX(game.v_juego.koty.objeto.x);
		fuego.setY(game.v_juego.koty.objeto.y);
		Start.runUntil(game, 100, () -> false);
		assertTrue(tocados.isEmpty());

		// Puts the enemy one fireball width ahead at the same height, in its path; the first
		// collision reported must be that enemy, and its body is then inactive.
		kabon.setX(fuego.x + fuego.width);
		kabon.setY(fuego.y);
		assertTrue(Start.runUntil(game, 1000, () -> !tocados.isEmpty()));
		assertSame(kabon, tocados.get(0));
		assertFalse(kabon.getPhysicalBody().isActive());
	}
}
