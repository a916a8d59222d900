package com.valrivo.koty.utilidades;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valrivo.koty.Funciones;
import com.valrivo.koty.Game;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Abre/cierra un elemento sobre un area dependiendo de la orientacion.
 */
public class AniAcorderon {

    /**
     * Variable que almacena el tama~o del layout.
     */
    private int layout_size = 0;

    /**
     * Variable que se almacena el maximo que puede llegar a crecer el layout.
     */
    private int layout_max_size = 0;

    /**
     * Temporizador para la animacion.
     */
    private Timer timer = null;

    /**
     * Direccion de la animacion (1 para crecer o -1 para decrecer).
     */
    public int layout_orientacion = 1;

    /**
     * Cuantos pixeles va a crecer/decrecer el objecto en cada paso.
     */
    public int layout_fotogramas = 8;

    /**
     * Layout/objeto que se va ha hacer pequeño o grande.
     */
    private View layout;

    /**
     * Imagen seleccionable que desencadeno el efecto.
     */
    public Button boton = null;

    /**
     * Imagen a mostrar (DRAWABLE) cuando el layout llege al maximo.
     */
    public int boton_dra_max = 0;

    /**
     * Imagen a mostrar (DRAWABLE) cuando el layout llege al minimo.
     */
    public int boton_dra_min = 0;


    /**
     * Reads the maximum height from the current LayoutParams before the posted task sets it to 0.
     * The layout starts collapsed, so the first growing run begins from layout_size 0.
     */
    public AniAcorderon(Context activity, View p_layout){
        Funciones clase_funciones = new Funciones(activity);
        layout = p_layout;
        // The default 8 is taken as dp and converted once here; a value assigned to
        // layout_fotogramas later is used as pixels.
        layout_fotogramas = (int)clase_funciones.dpToPx(layout_fotogramas);
        layout_max_size = layout.getLayoutParams().height;
        if(layout_orientacion == 1){
            Game.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams p = layout.getLayoutParams();
                    p.height = 0;
                    layout.setLayoutParams(p);
                    layout.invalidate();
                }
            });
        }
    }

    /**
     * Inicia la animacion.
     */
    public void iniciarAnimacion(){
        // Cancelling first stops two timers from driving resizeLayout at once, which would double
        // the step rate.
        if(timer != null){
            timer.cancel();
        }
        loop();
    }

    /**
     * Cambia la direccion de la animacion.
     */
    public void cambiarOrientacion(){
        // Any value other than 1 or -1 is left unchanged.
        if(layout_orientacion == -1){
            layout_orientacion = 1;
        }else if(layout_orientacion == 1){
            layout_orientacion = -1;
        }
        iniciarAnimacion();
    }

    /**
     * Cambia el tama~o del layout.
     */
    private void resizeLayout() {
        // ANIMANDO AL PANEL
        if (layout_orientacion == 1) {
            // Example: with a 16 px step and a 200 px maximum, tick 12 gives 192 and tick 13 gives
            // 208, which is clamped to 200 and stops the timer. Hitting the limit exactly does not
            // stop it; the next tick overshoots and clamps.
            layout_size = layout_size + layout_fotogramas;
            if(layout_size > layout_max_size){
                layout_size= layout_max_size;
                if(boton != null){
                    boton.setBackgroundResource(boton_dra_max);
                }
                destruir();
            }
        }else{
            layout_size = layout_size - layout_fotogramas;
            if(layout_size < 0){
                layout_size= 0;
                if(boton != null){
                    boton.setBackgroundResource(boton_dra_min);
                }
                destruir();
            }
        }

        // This also runs on the tick that stopped the timer, so the last frame lands exactly on
        // the limit.
        ViewGroup.LayoutParams p = layout.getLayoutParams();
        p.height = layout_size;
        layout.setLayoutParams(p);
        layout.invalidate();
    }

    /**
     * Loop que controla la animacion.
     */
    private void loop() {
        int delay = 0;
        // A 10 ms period with a 16 px step moves about 1600 px per second. The timer thread only
        // posts the change, and views are resized on the UI thread.
        int period = 10;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Game.getMe().runOnUiThread(new Runnable() {
                    public void run() {
                        resizeLayout();
                    }
                });
            }
        }, delay, period);
    }

    /**
     * Destruye por completo el efecto de cambio de tama~o.
     */
    private void destruir(){
        timer.cancel();
    }
}
