package com.valrivo.koty.utilidades;

import com.valrivo.enginex.object.Object2D;

/**
 * Representa a un objecto en el juego, es decir a un personages principales.
 */
public class JuegoObjecto {
    /**
     * Values for grupo. The default 0 belongs to neither group.
     */
    public static final int GRUPO_KABON = 1;
    public static final int GRUPO_MONEDA = 2;

    /**
     * Referencia del objecto en el juego.
     */
    public Object2D objeto;

    /**
     * Numero del grupo de intereccion.
     */
    public int grupo = 0;

    /**
     * Metodo que es llamado cuando se habilita el objecto.
     */
    public void enable(){}

    /**
     * Metodo que es llamado cuando se inhabilita el objecto.
     */
    public void disabled(){}
}
