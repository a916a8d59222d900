/*
 * Drives one kabon enemy: a gravity-free circle body that appears past the camera's right edge
 * with tinted, animated and face sprites plus an exclamation sprite. While the game view is
 * active, its step handler runs a state machine on estado. In state 0 it blinks and watches for
 * Koty at its height, and in state 1 it turns its sprites through 90 degrees. State 2 keeps the
 * tripled speed, and a fireball hit moves it to state 3, where it falls. disabled and enable park
 * and respawn the same instance so it can be reused.
 */
package com.valrivo.koty.juego.objectos;

import android.graphics.Color;

import com.valrivo.enginex.Tool;
import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.animation.Frame;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.physics.ShapeType;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.utilidades.JuegoObjecto;
import com.valrivo.koty.vistas.Juego;

import java.util.ArrayList;

import org.jbox2d.dynamics.BodyType;

public class EKabon extends JuegoObjecto {
    Sprite2D sp_kabon_color;
    Sprite2D sp_kabon_c;
    Sprite2D sp_kabon_rostro;
    Sprite2D admiracion;
    /**
     * setEstado zeroes estado_conteo on every state change, so each state starts its own count.
     */
    int estado = 0;
    int estado_conteo = 0;
    float velocidad_multiplicador = 1.0f;
    float velocidad = 1.5f;
    int angulo = 0;

    public EKabon(String color, float y){
        float height = 18f;
        objeto = new Object2D(height);
        // Spawns one body width past the right world edge, so it enters from off-screen.
        float x = Game.getMe().getEngine().getMainCamera().getWorldRight(false) + objeto.width;
        objeto.setX(x);
        objeto.setY(y);
        objeto.setMark(Juego.MARCA_ENEMIGO);
        Game.getMe().getPhysics().addObject(objeto, BodyType.DYNAMIC, ShapeType.CIRCLE, 0.0f, 0,
                0,Juego.CATEGORY_ENEMIGO, Juego.MASK_ENEMIGO);
        // With gravity off, only the velocity from setVelocidad moves it.
        objeto.getPhysicalBody().setGravityScale(0.0f);
        setVelocidad();

        sp_kabon_color = new Sprite2D(height);
        sp_kabon_color.changeColor(Color.parseColor(color));
        sp_kabon_color.setColored(true);
        sp_kabon_color.setzIndex(12);
        // The colour and face sprites follow the body. sp_kabon_c is connected to the body instead
        // and also carries the flight animation.
        sp_kabon_color.followObject(objeto, 0,0);
        SpriteTool.getInstance().convertToBitmap(sp_kabon_color, "img/kabon_color.png");

        sp_kabon_c = new Sprite2D(height);
        sp_kabon_c.setzIndex(12);
        SpriteTool.getInstance().convertToBitmap(sp_kabon_c, "img/kabon1.png");
        objeto.connectSprite(sp_kabon_c);

        sp_kabon_rostro = new Sprite2D(height);
        sp_kabon_rostro.setzIndex(13);
        sp_kabon_rostro.followObject(objeto, 0, 0);
        SpriteTool.getInstance().convertToBitmap(sp_kabon_rostro, "img/kabon_rostro1.png");

        admiracion = new Sprite2D(16);
        admiracion.setzIndex(13);
        SpriteTool.getInstance().convertToBitmap(admiracion, "img/admiracion.png");
        // Sits one body height above the body and stays hidden until Koty is spotted.
        admiracion.followObject(objeto,0,-objeto.height);
        admiracion.disable();

        animacion();

        objeto.setEventCollision(new Object2D.EventCollision() {
            @Override
            public void action(Object2D colicionado, int contacto) {
                // Only fireball contacts are handled here; any other mark does nothing.
                switch (colicionado.getMark()){
                    case Juego.MARCA_KOTY_FUEGO:
                        morir_fuego();
                        break;
                }
            }
        });

        objeto.setEventStep(new Object2D.EventStep() {
            @Override
            public void action(Object2D obj, long step) {
                pestañar(step);

                if(Game.getMe().vista_id == Game.VISTA_JUEGO){
                    if(estado == 0){
                        // primero detectamos si koty está frente a él
                        float y1 = Game.getMe().v_juego.koty.objeto.getTop();
                        float y2 = Game.getMe().v_juego.koty.objeto.getBottom();
                        float r = Game.getMe().v_juego.koty.objeto.getRight();

                        // Fires when the kabon's right edge is past Koty's and its top or its
                        // bottom lies strictly between Koty's top and bottom. If both of its edges
                        // fall outside that span, the test is false.
                        if(objeto.getRight() > r && (objeto.getTop() > y1 && objeto.getTop() < y2 || objeto.getBottom() > y1 && objeto.getBottom() < y2)){
                            admiracion.enable();
                            SpriteTool.getInstance().convertToBitmap(sp_kabon_rostro, "img/kabon_rostro2.png");
                            // Stops the flight animation; enable adds it back through animacion.
                            Animator.getInstance().clearAnimation(sp_kabon_c);

                            setEstado(1);
                            Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_kabon, 0.2f);
                        }
                    }else if(estado == 1){
                        // Each step adds 10 to both angulo and estado_conteo. On the tenth step
                        // after spotting, estado_conteo is 90, so angulo is pinned at 90 and speed
                        // triples from 1.5 to 4.5.
                        if(estado_conteo >= 90){
                            angulo = 90;
                            setEstado(2);
                            velocidad_multiplicador = 3.0f;
                            setVelocidad();
                            admiracion.disable();
                        }else{
                            angulo += 10;
                        }
                        // This also runs right after setEstado(2), so state 2 starts with
                        // estado_conteo at 10.
                        estado_conteo += 10;
                        sp_kabon_color.setAngle(angulo);
                        sp_kabon_c.setAngle(angulo);
                        sp_kabon_rostro.setAngle(angulo);
                    }else if(estado == 3){
                        morir();
                    }

                }
            }
        });
    }

    public void animacion(){
        ArrayList<Frame> animacion_fly = new ArrayList<>();
        animacion_fly.add(new Frame("img/kabon1.png", 3));
        animacion_fly.add(new Frame("img/kabon2.png", 6));
        animacion_fly.add(new Frame("img/kabon3.png", 9));
        animacion_fly.add(new Frame("img/kabon4.png", 12));
        animacion_fly.add(new Frame("img/kabon5.png", 15));
        animacion_fly.add(new Frame("img/kabon6.png", 18));
        animacion_fly.add(new Frame("img/kabon7.png", 21));
        animacion_fly.add(new Frame("img/kabon8.png", 24));
        animacion_fly.add(new Frame("img/kabon9.png", 28));
        animacion_fly.add(new Frame("img/kabon10.png", 31));

        Animator.getInstance().addAnimation(objeto, sp_kabon_c, animacion_fly, 0, true);
    }

    public void pestañar(long step){
        if(estado == 0) {
            // parpadeo periódico mientras está en estado normal
            if(step % 100 == 0){
                // Multiples of 100 show rostro3 and rostro1 returns ten steps later, for example
                // at steps 200 and 210. Outside state 0 the face keeps whatever image was last
                // set.
                SpriteTool.getInstance().convertToBitmap(sp_kabon_rostro, "img/kabon_rostro3.png");
            }else if(step % 100 == 10){
                SpriteTool.getInstance().convertToBitmap(sp_kabon_rostro, "img/kabon_rostro1.png");
            }
        }
    }

    public void morir_fuego(){
        admiracion.disable();
        // An inactive body drops out of physics and further collisions, so morir moves it by hand.
        objeto.getPhysicalBody().setActive(false);
        Animator.getInstance().clearAnimation(sp_kabon_c);
        SpriteTool.getInstance().convertToBitmap(sp_kabon_rostro, "img/kabon_rostro4.png");
        setEstado(3);
        setColor("#000000");
        Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_kabon_morir);
    }

    public void morir(){
        estado_conteo++;
        // Waits while the count climbs to 8. From the ninth call on, it drops by 1.5% of screen
        // height per step.
        if(estado_conteo > 8){
            objeto.setY(objeto.getY() + Tool.percentToPixelHeight(1.5f));
        }
    }

    private void setEstado(int p_estado){
        estado_conteo = 0;
        estado = p_estado;

    }

    public void setColor(String color){
        sp_kabon_color.changeColor(Color.parseColor(color));
    }

    public void setVelocidad(){

        // Angle 180 at velocidad times the multiplier: 1.5 normally and 4.5 after the turn.
        objeto.setAngleVelocity(180.0f, velocidad * velocidad_multiplicador);
    }

    @Override
    public void disabled() {
        super.disabled();
        // Parks the body and two sprites at x = -1000 before disabling them.
        sp_kabon_c.setX(-1000f);
        sp_kabon_color.setX(-1000f);
        objeto.setX(-1000f);

        objeto.disable();
        admiracion.disable();
        sp_kabon_c.disable();
        sp_kabon_color.disable();
    }

    @Override
    public void enable() {
        // inicializamos
        estado = 0;
        // Resets every per-life field, so a reused instance starts again in state 0 with angle 0
        // and speed 1.5.
        estado_conteo = 0;
        velocidad_multiplicador = 1.0f;
        angulo = 0;

        sp_kabon_c.setAngle(0);
        sp_kabon_color.setAngle(0);
        sp_kabon_rostro.setAngle(0);

        // colocamos en x el otro extremo
        float x = Game.getMe().getEngine().getMainCamera().getWorldRight(true) + objeto.width;
        // The respawn x uses getWorldRight(true), while the constructor uses getWorldRight(false).
        objeto.setX(x);

        sp_kabon_c.setX(objeto.getX());
        sp_kabon_color.setX(objeto.getX());

        SpriteTool.getInstance().convertToBitmap(sp_kabon_rostro, "img/kabon_rostro1.png");
        objeto.enable();
        sp_kabon_c.enable();
        sp_kabon_color.enable();
        setVelocidad();
        // Adds back the flight animation that spotting or a fire hit cleared.
        animacion();
    }
}
