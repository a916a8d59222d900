/*
 * Stores the game's settings and best scores in a private SharedPreferences file named by the
 * constructor, saving each value at once with a blocking commit. Getters fall back to fixed
 * defaults for keys never written, and the record setters read the stored value first so a record
 * only grows.
 */
package com.valrivo.koty;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Configuracion {

	private SharedPreferences settings;

	public Configuracion(Activity context_P,String bd) {
		settings = context_P.getSharedPreferences(bd, Context.MODE_PRIVATE);
	}
	
	public void setSonido(int valor){
		setInt("sonido", valor);
	}
	
	public void setMusica(int valor){
		setInt("musica", valor);
	}
	
	public void setLenguaje(String valor){
		setString("lenguaje", valor);
	}
	
	/**
	 * Stored as 1 for true and 0 for false; getMostralPopupJugar reads it back with 1 as default,
	 * so the popup counts as enabled until false is saved.
	 */
	public void setMostralPopupJugar(Boolean p_valor){
		int valor = 1;
		if(p_valor == true){
			valor = 1;
		} else{
			valor = 0;
		}
		setInt("mostral_popup_jugar", valor);
	}
	
	/**
	 * Writes only a strictly higher value: with 500 stored, 300 and 500 are ignored and 800 is
	 * saved. setRecordDistancia follows the same rule.
	 */
	public void setRecordMoneda(int valor){
		int record = getRecordMoneda();
		
		if(valor > record){
			setInt("record_moneda", valor);
		}
	}
	
	public void setRecordDistancia(int valor){
		int record = getRecordDistancia();
		
		if(valor > record){
			setInt("record_distancia", valor);
		}
	}
	
	public int getSonido(){
		return getConfigInt("sonido", 1);
	}
	
	public int getMusica(){
		return getConfigInt("musica", 1);
	}
	
	public String getLenguaje(){
		return getConfigString("lenguaje", "en");
	}
	
	public boolean getMostralPopupJugar(){
		int valor = getConfigInt("mostral_popup_jugar", 1);
		
		if(valor == 1){
			return true;
		} else{
			return false;
		}
	}
	
	public int getRecordMoneda(){
		return getConfigInt("record_moneda", 0);
	}
	
	public int getRecordDistancia(){
		return getConfigInt("record_distancia", 0);
	}
	
	public void setInt(String _mPref, int _mValue) {		
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(_mPref, _mValue);
		editor.commit();
	}
	
	public int getConfigInt(String conf, int valor_defecto) {
		return settings.getInt(conf, valor_defecto);
	}
	
	private void setString(String _mPref, String _mValue) {		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(_mPref, _mValue);
		editor.commit();
	}
	 
	private String getConfigString(String conf, String valor_defecto) {
	  return settings.getString(conf, valor_defecto);
	}
	
}
