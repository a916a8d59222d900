/*
 * Builds the HUD fire button, an icon sprite drawn over it and a counter text near its corner.
 * Tapping the button calls Koty.fire, and Koty.fire refreshes the counter through
 * setTextoBolaFuego.
 */
package com.valrivo.koty.juego.objectos;

import android.graphics.Color;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.object.Text2D;
import com.valrivo.enginex.object.component.button.BasicButton;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;

public class BotonesPoderes {

    Text2D texto_bola_fuego;

    public BotonesPoderes(){
        // fire
        final BasicButton btn_bola_fuego = new BasicButton((int) (14f / Game.getMe().funciones.getProporcion()), 14f, "img/boton.png",
                "img/boton.png", 100);
        // The button is 14 high and as wide as 14 divided by the screen proportion, cast to int.
        // It sits at 50% of screen width and 92% of screen height.
        btn_bola_fuego.setX(Tool.percentToPixelWidth(50));
        btn_bola_fuego.setY(Tool.percentToPixelHeight(92));
        btn_bola_fuego.setHUD(true);
        // Runs on touch-up only. Koty.fire checks the remaining count and state itself, so taps it
        // rejects change nothing.
        btn_bola_fuego.setEventTouchUp(new Object2D.EventTouch() {
            @Override
            public void action(Object2D objeto, float toque_x, float toque_y) {
                Game.getMe().v_juego.koty.fire();

            }
        });


        // The icon shares the button's centre. zIndex 101 here and 102 for the text stack the icon
        // and then the counter over the button.
        Sprite2D bola_fuego = new Sprite2D(10f);
        SpriteTool.getInstance().convertToBitmap(bola_fuego, "img/bola_fuego.png");
        bola_fuego.setzIndex(101);
        bola_fuego.setX(btn_bola_fuego.getX());
        bola_fuego.setY(btn_bola_fuego.getY());
        bola_fuego.setHUD(true);



        texto_bola_fuego = new Text2D();
        texto_bola_fuego.setSizeScaleFont(0.8f);
        setTextoBolaFuego("3");
        EngineX.getInstance().fontTool.addText(texto_bola_fuego, "F_SYSTEM");
        // Offsets of width/2.8 and height/2.2 from the button's centre move the counter left and
        // up.
        texto_bola_fuego.setX(btn_bola_fuego.getX() - (btn_bola_fuego.width/ 2.8f));
        texto_bola_fuego.setY(btn_bola_fuego.getY() - (btn_bola_fuego.height/ 2.2f));
        texto_bola_fuego.changeColor(Color.parseColor("#FF5F5F"));
        texto_bola_fuego.setzIndex(102);
        texto_bola_fuego.setHUD(true);

    }

    public void setTextoBolaFuego(String txt){
        String s = txt;
        // Pads a single character with a leading zero, so "3" becomes "03", while "12" or an empty
        // string pass through unchanged. A null txt throws on length().
        if(s.length() == 1){
            s = "0" + s;
        }
        texto_bola_fuego.setText(s);
    }


}
