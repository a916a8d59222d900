/*
 * Keeps a pool of fireball objects in lista_objectos. Each fire call reuses the first pooled
 * object whose status is 20. When there is none, it builds a new physics-backed fireball with a
 * sprite and a step handler. A new ball's step handler disables it once its left edge passes the
 * camera's world right edge, and that is how a later fire call can pick it up again.
 */
package com.valrivo.koty.juego.objectos;

import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.physics.ShapeType;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.vistas.Juego;

import java.util.ArrayList;

import org.jbox2d.dynamics.BodyType;

public class BolaFuego {
    /**
     * Nothing in this class removes entries, so the list holds every ball this instance has
     * created.
     */
    public ArrayList<Object2D> lista_objectos = new ArrayList<>();
    float height = 16.2f;

    public void fire(float x, float y, float velocidad){
        Object2D objecto_usado = getObjeto();
        // si no hay una bola deshabilitada para reutilizar se crea una nueva
        if(objecto_usado == null){
            final Object2D objeto = new Object2D(height);
            Game.getMe().getPhysics().addObject(objeto, BodyType.DYNAMIC, ShapeType.CIRCLE, 1.0f, 0,
                    0,Juego.CATEGORY_KOTY_FUEGO, Juego.MASK_KOTY_FUEGO);
            objeto.setX(x);
            objeto.setY(y);
            objeto.setMark(Juego.MARCA_KOTY_FUEGO);
            objeto.getPhysicalBody().setGravityScale(0.0f);
            // Angle 0 at the given speed, with gravity scale 0 above, so no gravity pulls the ball
            // off that line.
            objeto.setAngleVelocity(0,velocidad);

            Sprite2D sp = new Sprite2D();
            sp.setzIndex(12);
            SpriteTool.getInstance().convertToBitmap(sp, "img/bola_fuego.png");
            objeto.connectSprite(sp);

            objeto.setEventStep(new Object2D.EventStep() {
                @Override
                public void action(Object2D obj, long paso) {
                    if(objeto.getLeft() > Game.getMe().getEngine().getMainCamera().getWorldRight(true)){
                        objeto.disable();
                    }

                }
            });

            lista_objectos.add(objeto);

        }else{
            // Reuse resets only position and velocity. The body, mark, sprite and step handler
            // stay as they were when the ball was first built.
            objecto_usado.setX(x);
            objecto_usado.setY(y);
            objecto_usado.setAngleVelocity(0, velocidad);
            objecto_usado.enable();


        }
    }

    private Object2D getObjeto(){
        Object2D resultado = null;
        // Linear scan that returns the first match, or null when the list is empty or nothing has
        // status 20.
        for(int i = 0; i < lista_objectos.size(); i++){
            Object2D objeto = lista_objectos.get(i);
            if(objeto.getStatus() == 20){
                resultado = objeto;
                break;
            }
        }
        return resultado;
    }
}
