/*
 * Builds and runs the player character: one dynamic circle body with tinted, animated and face
 * sprites, plus a BolaFuego pool for its shots. Collision and step handlers drive the estado code.
 * A coin sets 1 for a short face change and firing sets 5 for a cooldown. Enemy, ground and
 * off-screen start death states 2, 3 and 4, and each death routine ends the run once through
 * v_juego.perder and sets -1. subir, bajar and fire act on the body and on counters shared through
 * Game.getMe().v_juego, which must already exist when the constructor calls setVelocidad.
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
import com.valrivo.koty.R;
import com.valrivo.koty.vistas.Juego;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class Koty{
    public Object2D objeto;
    Sprite2D sp_koty_c;
    Sprite2D sp_koty_r;

    int estado = 0;

    /**
     * Counts steps inside the current estado; each state change here resets it to 0.
     */
    long estado_conteo = 0;
    /**
     * iniMorir clears this, which stops mover from adding distance.
     */
    boolean mover_koty = true;

    public BolaFuego bola_fuego = new BolaFuego();

    public Koty(){
        float height = 16.2f;
        objeto = new Object2D(height);
        // Starts at 10% of screen width and 30% of screen height.
        objeto.setX((float)(Game.getMe().funciones.pantalla().widthPixels * 0.10));
        objeto.setY((float)(Game.getMe().funciones.pantalla().heightPixels * 0.30));
        Game.getMe().getPhysics().addObject(objeto, BodyType.DYNAMIC, ShapeType.CIRCLE, 1.0f, 0,
                0,Juego.CATEGORY_KOTY, Juego.MASK_KOTY);

        Sprite2D sp_koty_color = new Sprite2D(height);
        SpriteTool.getInstance().convertToBitmap(sp_koty_color, "img/koty_color.png");
        sp_koty_color.changeColor(Color.parseColor("#FF0000"));
        sp_koty_color.setColored(true);
        sp_koty_color.setzIndex(14);
        sp_koty_color.followObject(objeto, 0,0);

        sp_koty_c = new Sprite2D(height);
        SpriteTool.getInstance().convertToBitmap(sp_koty_c, "img/koty_fly_1.png");
        sp_koty_c.setzIndex(15);
        sp_koty_c.followObject(objeto, 0,0);

        sp_koty_r = new Sprite2D(height);
        SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro1.png");
        sp_koty_r.setzIndex(16);
        sp_koty_r.followObject(objeto, 0, 0);


        animacion();

        objeto.setEventCollision(new Object2D.EventCollision() {
            @Override
            public void action(Object2D colicionado, int contacto) {
                switch (colicionado.getMark()){
                    case Juego.MARCA_ESCENERIO:
                        // morir contra el suelo
                        iniMorir(3);
                        break;
                    case Juego.MARCA_ENEMIGO:
                        // un kabon
                        colicionado.setAngleVelocity(180.0f, 0f);
                        iniMorir(2);
                        break;
                    case Juego.MARCA_MONEDA_BRONCE:
                        // moneda de 5
                        colicionado.disable();
                        comerMoneda(Juego.V_BRONCE);
                        break;
                    case Juego.MARCA_MONEDA_PLATA:
                        // moneda de 50
                        colicionado.disable();
                        comerMoneda(Juego.V_PLATA);
                        break;
                    case Juego.MARCA_MONEDA_ORO:
                        // moneda de 200
                        colicionado.disable();
                        comerMoneda(Juego.V_ORO);
                        break;
                }
            }
        });

        objeto.setEventStep(new Object2D.EventStep() {
            @Override
            public void action(Object2D obj, long step) {
                pestañar(step);
                // Death states 2 and 3 take over the whole step. Every other estado, including 4
                // and -1, goes on to the bounds check below.
                if(estado == 2){
                    // morir
                    morirKabon();

                }else if(estado == 3){
                    morirSuelo();

                }else{
                    // si por cualquier cosa Koty se va de los limites
                    if(objeto.getBottom() < 0 || objeto.getTop() > Game.getMe().funciones.pantalla().heightPixels) {
                        // morir en espacio
                        if(estado != 4 && estado != -1){
                            // iniMorir(4) runs only once, and not after a run already lost. Later
                            // steps go straight to morirEspacio.
                            iniMorir(4);
                        }

                        // Once Koty is off-screen, morirEspacio runs every step, and the return
                        // skips the estado 5 countdown.
                        morirEspacio();
                        return;

                    }

                    // Twenty steps after a shot, normal restores estado 0. fire rejects estado 5,
                    // so this acts as a cooldown.
                    if(estado == 5){
                        estado_conteo++;
                        if(estado_conteo == 20){
                            normal();
                        }
                    }
                }


            }
        });

        // Reads v_juego.koty_velocidad, so v_juego must be assigned before Koty is built.
        setVelocidad();

    }

    public void mover(){
        if(mover_koty){
            // Adds twice count_base_velocidad per call until iniMorir clears mover_koty.
            Game.getMe().v_juego.distancia += 2.0f * Game.getMe().v_juego.count_base_velocidad;
            Game.getMe().v_juego.texto_puntuaciones.setTextoDistancia(Game.getMe().v_juego.distancia);
        }
    }

    public void setVelocidad(){
        // Sets only the x velocity. subir and bajar keep x and zero the y velocity.
        objeto.setLinearVelocityX(Game.getMe().v_juego.koty_velocidad);
    }

    public void animacion(){
        ArrayList<Frame> animacion_fly = new ArrayList<>();
        animacion_fly.add(new Frame("img/koty_fly_1.png", 3));
        animacion_fly.add(new Frame("img/koty_fly_2.png", 6));
        animacion_fly.add(new Frame("img/koty_fly_3.png", 9));
        animacion_fly.add(new Frame("img/koty_fly_4.png", 12));
        animacion_fly.add(new Frame("img/koty_fly_5.png", 15));
        animacion_fly.add(new Frame("img/koty_fly_6.png", 18));
        animacion_fly.add(new Frame("img/koty_fly_7.png", 21));
        animacion_fly.add(new Frame("img/koty_fly_8.png", 24));
        animacion_fly.add(new Frame("img/koty_fly_9.png", 28));
        animacion_fly.add(new Frame("img/koty_fly_10.png", 31));

        Animator.getInstance().addAnimation(objeto, sp_koty_c, animacion_fly, 0, true);
    }

    /**
     * Shared exit from estados 1 and 5: the face goes back to rostro1 and the counter is cleared.
     */
    public void normal(){
        SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro1.png");
        estado_conteo = 0;
        estado = 0;
    }

    public void pestañar(long step){
        if(estado == 1) {
            // After a coin the changed face stays for five calls, and on the fifth call normal
            // runs.
            estado_conteo++;
            if(estado_conteo == 5){
                normal();
            }
        }else if(estado == 0){
            // parpadeo periódico mientras está en estado normal
            if(step % 100 == 0){
                // Blinks only in estado 0: rostro3 at multiples of 100 and rostro1 ten steps
                // later.
                SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro3.png");
            }else if(step % 100 == 10){
                SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro1.png");
            }
        }
    }

    public void comerMoneda(int moneda_valor){
        // Adds the coin value (V_BRONCE, V_PLATA or V_ORO) to the run total and refreshes the HUD
        // text.
        Game.getMe().v_juego.monedas += moneda_valor;
        Game.getMe().v_juego.texto_puntuaciones.setTextoMonedas(Game.getMe().v_juego.monedas);
        SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro2.png");
        estado = 1;
        estado_conteo = 0;
        Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_koty_comer);
        Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_moneda);
    }

    public void iniMorir(int p_estado){
        SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro4.png");
        // Callers pass 2 for an enemy, 3 for the ground and 4 for off-screen. Each matching morir
        // routine reads estado_conteo, which is why it is reset just below.
        estado = p_estado;
        // An inactive body takes no further physics contacts, so morirKabon moves it with setY.
        objeto.getPhysicalBody().setActive(false);
        estado_conteo = 0;
        mover_koty = false;

        Animator.getInstance().clearAnimation(sp_koty_c);
        // Only enemy and ground deaths play sounds here; an off-screen death plays only the perder
        // sound later.
        if(p_estado == 2){
            Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_koty_morir);
        }else if(p_estado == 3){
            Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_koty_morir);
            Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_koty_chocar);
        }
    }

    public void morirKabon(){
        // Holds still for 26 calls (counter 0 to 25) and then drops 10 pixels per call. When its
        // top passes screen height, the run is lost once and estado becomes -1, after which the
        // step handler stops calling this.
        if(estado_conteo > 25){
            objeto.setY(objeto.getY() + 10);
            if(estado != -1){
                if(objeto.getTop() > Game.getMe().funciones.pantalla().heightPixels){
                    estado = -1;
                    Game.getMe().v_juego.perder(Game.getMe().getResources().getString(R.string.tperder1));
                    Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_perder);
                }
            }
        }
        estado_conteo++;
    }

    public void morirSuelo(){
        // Counter 1 is the second call after the crash, when both sprites tilt to 340 degrees. At
        // counter 36, the 37th call, the run is lost once.
        if(estado_conteo == 1){
            sp_koty_c.setAngle(340.0f);
            sp_koty_r.setAngle(340.0f);
        }else if(estado_conteo > 35){
            if(estado != -1) {
                estado = -1;
                Game.getMe().v_juego.perder(Game.getMe().getResources().getString(R.string.tperder2));
                Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_perder);
            }
        }
        estado_conteo++;
    }

    public void morirEspacio(){
        // iniMorir(4) leaves the counter at 0, so the seventh call (counter 6) ends the run. Once
        // estado is -1, later calls only raise the counter.
        if(estado_conteo > 5 && estado != -1) {
            estado = -1;
            Game.getMe().v_juego.perder(Game.getMe().getResources().getString(R.string.tperder3));
            Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_perder);
        }else{
            estado_conteo++;
        }
    }

    public void setGravedad(float gravedad){
        objeto.getPhysicalBody().setGravityScale(gravedad);
    }

    public void subir(int distancia){
        if(estado != 2) {
            // A drag of 20 dp worth of pixels gives 4, and any larger result is clamped to 14.
            float v = distancia / Tool.dpToPx(20) * 4;
            if(v > 14.0f){
                v = 14.0f;
            }
            // Clears vertical speed first, so each impulse starts from zero vertical motion while
            // the horizontal speed is kept.
            objeto.getPhysicalBody().setLinearVelocity(new Vec2(objeto.getPhysicalBody().getLinearVelocity().x, 0));
            // Impulse at angle 90; bajar uses 270.
            objeto.applyLinearImpulse(90.0f, v);
        }
    }

    /**
     * Fixed-strength version with v = 10, below the dragged version's cap of 14.
     */
    public void subir(){
        if(estado != 2) {
            float v = 10f;
            objeto.getPhysicalBody().setLinearVelocity(new Vec2(objeto.getPhysicalBody().getLinearVelocity().x, 0));
            objeto.applyLinearImpulse(90.0f, v);
        }
    }

    public void bajar(int distancia){
        if(estado != 2) {
            float v = distancia / Tool.dpToPx(20) * 4;
            if(v > 14.0f){
                v = 14.0f;
            }
            objeto.getPhysicalBody().setLinearVelocity(new Vec2(objeto.getPhysicalBody().getLinearVelocity().x, 0));
            objeto.applyLinearImpulse(270.0f, v);
        }
    }

    public void bajar(){
        if(estado != 2) {
            float v = 10f;
            objeto.getPhysicalBody().setLinearVelocity(new Vec2(objeto.getPhysicalBody().getLinearVelocity().x, 0));
            objeto.applyLinearImpulse(270.0f, v);
        }
    }

    public void fire(){
        // Needs at least one fireball left and estado 0 or 1.
        if(Game.getMe().v_juego.cant_bola_fuego > 0 && estado >= 0 && estado < 2) {
            // The count, the poder_usado flag and the counter text all live on v_juego; the text
            // pads, for example, 2 to "02".
            Game.getMe().v_juego.cant_bola_fuego--;
            Game.getMe().v_juego.poder_usado = true;
            Game.getMe().v_juego.botones_poderes.setTextoBolaFuego(Game.getMe().v_juego.cant_bola_fuego + "");
            SpriteTool.getInstance().convertToBitmap(sp_koty_r, "img/koty_rostro2.png");
            estado_conteo = 0;
            // Starts the 20-step cooldown counted in the step handler.
            estado = 5;

            // Launches from the animated sprite's right edge at its y, at four times Koty's speed.
            bola_fuego.fire(sp_koty_c.getRight(), sp_koty_c.getY(), Game.getMe().v_juego.koty_velocidad * 4f);
            Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_koty_fire);
        }
    }
}
