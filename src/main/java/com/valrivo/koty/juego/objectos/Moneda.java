/*
 * Reusable coin with a sprite and a dynamic circular physics body whose gravity scale is zero, so
 * it does not fall. The constructor registers the body once and then calls reset; reset moves the
 * coin and picks its image from its type. disabled parks the coin off screen and stops it, and
 * enable restarts it from rest, so one instance can be recycled.
 */
package com.valrivo.koty.juego.objectos;

import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.physics.ShapeType;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.utilidades.JuegoObjecto;
import com.valrivo.koty.vistas.Juego;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class Moneda extends JuegoObjecto{
	Sprite2D sp_moneda = new Sprite2D();

	public Moneda(int tipo, float x, float y){
		objeto = new Object2D(8.0f); //radio de 8
		
		sp_moneda.setzIndex(10);
		
		//Datos
		objeto.connectSprite(sp_moneda);
		Game.getMe().getPhysics().addObject(objeto, BodyType.DYNAMIC, 
				ShapeType.CIRCLE, 0.000000001f, 0f, 0f, Juego.CATEGORY_MONEDA, Juego.MASK_MONEDA);
		// Zero gravity scale keeps the coin where reset places it unless a collision moves it.
		objeto.getPhysicalBody().setGravityScale(0f);
		reset(tipo, x, y);
	}
	
	public void reset(int tipo, float x, float y){
		objeto.setX(x);
		objeto.setY(y);
		objeto.setMark(tipo);
		// Any type other than silver or gold, including unknown values, keeps the bronze image.
		String img = "img/moneda_bronce.png";
		switch (tipo){
		case Juego.MARCA_MONEDA_PLATA:
			img = "img/moneda_plata.png";
			break;
		case Juego.MARCA_MONEDA_ORO:
			img = "img/moneda_oro.png";
			break;
		}
		SpriteTool.getInstance().convertToBitmap(sp_moneda, img);
	}

	@Override
	public void disabled() {
		super.disabled();
		// Both body and sprite go to x = -1000, and velocity is cleared, so a parked coin stays
		// out of view.
		objeto.setX(-1000);
		sp_moneda.setX(-1000);
		objeto.getPhysicalBody().setLinearVelocity(new Vec2(0, 0));
		objeto.disable();
	}

	@Override
	public void enable() {
		super.enable();
		// Clearing velocity keeps a revived coin from carrying motion left over from before it was
		// disabled.
		objeto.getPhysicalBody().setLinearVelocity(new Vec2(0, 0));
		objeto.enable();
	}
}
