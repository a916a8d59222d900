package com.valrivo.koty.utilidades;

import com.valrivo.enginex.Tool;

public class SimpleGestureFilter {

    /**
     * Direcciones del deslizamiento.
     */
    public final static int SWIPE_UP    = 1;
    public final static int SWIPE_DOWN  = 2;
    public final static int SWIPE_LEFT  = 3;
    public final static int SWIPE_RIGHT = 4;

    /**
     * The minimum distance in pixels before we recognize a swipe motion
     */
    private int swipe_Min_Distance = Tool.dpToPx(20);

    /**
     * Determina la direccion del deslizamiento entre dos puntos.
     * La coordenada (1,1) es la primera y (2,2) la segunda.
     * @param x1 coordenada en X de (1,1).
     * @param y1 coordenada en Y de (1,1).
     * @param x2 coordenada en X de (2,2).
     * @param y2 coordenada en Y de (2,2).
     * @return devuelve el deslizamiento. [ 0 (Direccion) | 1 (Distancia) ]
     */
    public int[] detectar(float x1, float y1, float x2, float y2){
        // When no swipe is found, both entries stay 0, and 0 matches no SWIPE constant.
        int[] resultado = new int[2];
        float xDistance = Math.abs(x1 - x2);
        float yDistance = Math.abs(y1 - y2);

        // X
        if (xDistance > yDistance && xDistance > swipe_Min_Distance) {
            // Horizontal wins only when strictly larger; equal distances fall through to the
            // vertical check. The distance is truncated to an int.
            resultado[1] = (int)xDistance;
            if (x1 > x2){
                resultado[0] = SWIPE_LEFT;
            }else{
                resultado[0] = SWIPE_RIGHT;
            }
        // Y
        }else if (yDistance > swipe_Min_Distance) {
            resultado[1] = (int)yDistance;
            // Screen Y grows downward, so a smaller y2 is an upward swipe.
            if (y1 > y2){
                resultado[0] = SWIPE_UP;
            }else{
                resultado[0] = SWIPE_DOWN;
            }
        }

        return resultado;
    }
}
