package com.valrivo.koty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

public class Funciones {

	DisplayMetrics pantalla;
	float density = 1;
	
	public Funciones(Context context_P) {
		pantalla = context_P.getResources().getDisplayMetrics();
		density = pantalla.density;
	}

	/**
	 * Verificar conección a intener
	 * @param context_P contexto global del juego
	 * @return True si hay conección, False si no hay.
	 */
	public boolean verificaConexion(Context context_P) {
		boolean bConectado = false;
		ConnectivityManager connec = (ConnectivityManager) context_P
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Recupera todas la redes (tanto móviles como wifi)
		NetworkInfo[] redes = connec.getAllNetworkInfo();

		// Every network returned is checked, and any connected one gives true.
		for (int i = 0; i < redes.length; i++) {
			// Si alguna red tiene conexion, se devuelve true
			if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
				bConectado = true;
			}
		}

		return bConectado;
	}
	
	public DisplayMetrics pantalla(){
		return pantalla;
	}
	
	public double getProporcion(){
		// Width over height; 1080x1920 gives 0.5625.
		return (float) pantalla.widthPixels / pantalla.heightPixels;
	}
	
	public float dpToPx(float dp) {
	    return dp * density;
	}
	
	public int sizeText(float size){
		// Truncates toward zero: 30 px at density 2 gives 15.
		return (int)pxToDp(size);
	}
	
	public float pxToDp(float px) {
	    return px / density;
	}
	
	 public float spToPx(float sp) {
        return (sp * pantalla.scaledDensity);
    }
	 
	 /**
	  * Obtiene un número según su porcentaje de probabilidad.
	  * @param lista Lista de números (Ejemplo { 20, 30, 20, 5, 10, 15 } )
	  * @param porciento Porciento de cada número en base del 100 (Ejemplo { 30, 30, 15, 10, 14, 1 } )
	  * @return número valido.
	  */
	 public int getNumero(int[] lista, int[] porciento){
		 // Fills 100 slots, each number repeated as many times as its percentage, then picks one.
		 // lista {5, 9} with porciento {30, 70} gives 30 fives and 70 nines. Percentages summing
		 // to less than 100 run past the end of the arrays. Any past 100 are cut off. A 0 takes no
		 // slot.
		 int[] lista_cien = new int[100];
		 int numero = lista[0];
		 int c_ciento = porciento[0];
		 int conteo = 1;
		 int id_lista = 0;
		 
		 //Genera los numeros con el procentaje
		 for(int i=0; i < lista_cien.length; i++){
			 //Verifica si ya se termino el porciento del numero y pasa al siguiente
			 while(conteo > c_ciento){
				 id_lista++;
				 c_ciento = porciento[id_lista];
				 numero = lista[id_lista];
				 conteo = 1;
			 }
			 
			 lista_cien[i] = numero;
			 conteo++;
		 }
		 
		 //Obtiene un numero aleatorio
		 int id = (int)(Math.random() * lista_cien.length);
		 return lista_cien[id];
	 }
	
}
