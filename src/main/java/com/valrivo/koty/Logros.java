/*
 * Reports progress to Google Play Games: verificarMonedas and verificarDistancia unlock coin and
 * distance achievements at fixed thresholds, and the Max methods submit scores to four
 * leaderboards. Each public method first checks that Game.getMe has a GameHelper with a connected
 * API client and does nothing otherwise. Any exception is caught and shown through EngineX.show.
 * The eight booleans remember, for this object's lifetime only, which tiers were already unlocked.
 */
package com.valrivo.koty;

import com.google.android.gms.games.Games;
import com.valrivo.enginex.EngineX;

public class Logros {
	
	/**
	 * Distance tiers use the t_ flags and coin tiers the c_ flags; a flag is set only after its
	 * unlock call returns, so a thrown unlock leaves it false for a later call to retry.
	 */
	boolean t_prin = false;
	boolean t_inter = false;
	boolean t_avan = false;
	boolean t_exp = false;
	
	boolean c_prin = false;
	boolean c_inter = false;
	boolean c_avan = false;
	boolean c_exp = false;
	
	public void verificarMonedas(int monedas){
		
		try {
			if(Game.getMe().mHelper != null  && Game.getMe().mHelper.getApiClient() != null &&
					Game.getMe().mHelper.getApiClient().isConnected()){
				
				// The else-if chain unlocks at most one tier per call, highest first. With 12000
				// coins and no flags set, the first call unlocks the advanced tier; the next call
				// with 12000 skips it and unlocks intermediate, so lower tiers follow on later
				// calls.
				if(c_exp == false && monedas >= 20000){
					colectorExperto();
					c_exp = true;
				} else if(c_avan == false && monedas >= 10000){
					colectorAvanzado();
					c_avan = true;
				} else if(c_inter == false && monedas >= 5000){
					colectorIntermedio();
					c_inter = true;
				} else if(c_prin == false && monedas >= 1000){
					colectorPrincipiante();
					c_prin = true;
				}
				
				
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}
	
	public void verificarDistancia(int distancia){
		try {
			if(Game.getMe().mHelper != null  && Game.getMe().mHelper.getApiClient() != null &&
					Game.getMe().mHelper.getApiClient().isConnected()){
				
				// Same one-tier-per-call rule, at distances of 40000, 20000, 10000 and 5000.
				if(t_exp == false && distancia >= 40000){
					trotamundoExperto();
					t_exp = true;
				} else if(t_avan == false && distancia >= 20000){
					trotamundoAvanzado();
					t_avan = true;
				} else if(t_inter == false && distancia >= 10000){
					trotamundoIntermedio();
					t_inter = true;
				} else if(t_prin == false && distancia >= 5000){
					trotamundoPrincipiante();
					t_prin = true;
				}
				
				
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}
	
	/**
	 * The unlock helpers do no connection check themselves; they rely on the caller's.
	 */
	private void trotamundoPrincipiante(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_TROTAMUNDO_PRINCIPIANTE");
	}
	
	private void trotamundoIntermedio(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_TROTAMUNDO_INTERMEDIO");
	}
	
	private void trotamundoAvanzado(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_TROTAMUNDO_AVANZADO");
	}
	
	private void trotamundoExperto(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_TROTAMUNDO_EXPERTO");
	}
	
	private void colectorPrincipiante(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_COLECTOR_PRINCIPIANTE");
	}
	
	private void colectorIntermedio(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_COLECTOR_INTERMEDIO");
	}
	
	private void colectorAvanzado(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_COLECTOR_AVANZADO");
	}
	
	private void colectorExperto(){
		Games.Achievements.unlock(Game.getMe().mHelper.getApiClient(), "ACHIEVEMENT_ID_COLECTOR_EXPERTO");
	}
	
	public void MaxDistancia(int distancia){
		try {
			if(Game.getMe().mHelper != null  && Game.getMe().mHelper.getApiClient() != null &&
					Game.getMe().mHelper.getApiClient().isConnected()){
				// Submitted on every call with no comparison to earlier scores; the four Max
				// methods differ only in leaderboard id.
				Games.Leaderboards.submitScore(Game.getMe().mHelper.getApiClient(),"LEADERBOARD_ID_MAX_DISTANCIA", distancia);
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}
	
	public void MaxDistanciaNoPoder(int distancia){
		try {
			if(Game.getMe().mHelper != null  && Game.getMe().mHelper.getApiClient() != null &&
					Game.getMe().mHelper.getApiClient().isConnected()){
				Games.Leaderboards.submitScore(Game.getMe().mHelper.getApiClient(),"LEADERBOARD_ID_MAX_DISTANCIA_NO_PODER", distancia);
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}
	
	public void MaxMonedas(int monedas){
		try {
			if(Game.getMe().mHelper != null  && Game.getMe().mHelper.getApiClient() != null &&
					Game.getMe().mHelper.getApiClient().isConnected()){
				Games.Leaderboards.submitScore(Game.getMe().mHelper.getApiClient(),"LEADERBOARD_ID_MAX_MONEDAS", monedas);
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}
	
	public void MaxMonedasNoPoder(int monedas){
		try {
			if(Game.getMe().mHelper != null  && Game.getMe().mHelper.getApiClient() != null &&
					Game.getMe().mHelper.getApiClient().isConnected()){
				Games.Leaderboards.submitScore(Game.getMe().mHelper.getApiClient(),"LEADERBOARD_ID_MAX_MONEDAS_NO_PODER", monedas);
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}

}
