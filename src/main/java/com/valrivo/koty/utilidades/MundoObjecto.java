package com.valrivo.koty.utilidades;

/**
 * Representa a un objeto creado en el mundo sea en el cielo o suelo.
 */
public class MundoObjecto {
    /**
     * Ruta de la imagen del objecto.
     */
    public String img = "";

    /**
     * Indica si el objeto esta activo en el mundo.
     */
    public boolean activo = true;

    /**
     * Ancho del objeto.
     */
    public float w = 0;

    /**
     * Alto del objeto.
     */
    public float h = 0;

    /**
     * Desfase en coordenada x relativo al suelo.
     */
    public float x_relativo = 0;

    /**
     * Desfase en coordenada y relativo al suelo.
     */
    public float y_relativo = 0;

    /**
     * Posibilidad de que el objeto se aparesca en el mundo.
     */
    public int posibilidad = 0;
}
