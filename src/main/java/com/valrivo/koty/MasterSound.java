/*
 * Plays the game's audio in two ways: short effects go through one SoundPool whose samples are all
 * loaded in the constructor, and music goes through MediaPlayer instances tracked in recursos.
 * Each play path first reads the game's configuration and does nothing unless the matching setting
 * is 1. play() reuses an idle player for the same raw resource when getRecurso finds one, and
 * otherwise creates and lists a new one. Players leave the list through the default completion
 * listener, stopMusic or stopAllSound. pauseAll and resumeAll work as a pair, since resume starts
 * only the players that pause marked and the pool streams that autoPause held.
 */
package com.valrivo.koty;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MasterSound {

	private Context context;
	
	/**
	 * When play() creates a player it is listed twice: once without id and once with the resource
	 * id, which getRecurso searches. Both go when the player is released.
	 */
	private List<ListaSonidos> recursos = new ArrayList<ListaSonidos>();
	
	/**
	 * Shared by every effect; the constructor gives it at most 10 simultaneous streams, so an
	 * eleventh overlapping effect takes the place of a lower-priority or older one.
	 */
	private SoundPool soundPool;
	
	// Listado de sonidos
	public int s_kabon;
	public int s_kabon_morir;
	public int s_moneda;
	public int s_koty_comer;
	public int s_koty_morir;
	public int s_koty_chocar;
	public int s_koty_fire;
	public int s_perder;
	
	public MasterSound(Context p_context) {
		context = p_context;
		
		// Makes the hardware volume keys adjust the music stream, which is the stream the
		// SoundPool below plays on.
		Game.getMe().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		// Carga de sonidos
		s_kabon = soundPool.load(context, R.raw.kabon, 0);
		// Each field keeps the sample id that load returned; playSoundSP expects that id, not the
		// R.raw value. Loading is asynchronous, so playing an id before its sample finishes
		// loading produces no sound.
		s_kabon_morir = soundPool.load(context, R.raw.kabon_morir, 0);
		s_moneda = soundPool.load(context, R.raw.moneda, 0);
		s_koty_comer = soundPool.load(context, R.raw.koty_comer, 0);
		s_koty_morir = soundPool.load(context, R.raw.koty_morir, 0);
		s_koty_chocar = soundPool.load(context, R.raw.koty_chocar, 0);
		s_koty_fire = soundPool.load(context, R.raw.koty_fire, 0);
		s_perder = soundPool.load(context, R.raw.perder, 0);
	}
	
	// SOUND EFFECT
	
	public void playSoundSP(int sonido) {
		// The shorter overloads fill in full volume on both channels, a single play (0 repeats)
		// and normal rate 1.0.
		playSoundSP(sonido , 1.0f, 0, 1.0f);
	}
	
	public void playSoundSP(int sonido , float volumen) {
		playSoundSP(sonido, volumen, 0, 1.0f);
	}
	
	public void playSoundSP(int sonido , float volumen, int repeticiones) {		
		playSoundSP(sonido, volumen, repeticiones, 1.0f);
	}
	
	/**
	 * Any setting other than 1 silences effects. The same volume goes to left and right, priority
	 * is always 1, and a repeat count of -1 loops until the stream is stopped.
	 */
	public void playSoundSP(int sonido , float volumen, int repeticiones, float velocidad) {
		int sonido_activa = Game.getMe().configuracion.getSonido();
		
		if (sonido_activa==1) {
			soundPool.play(sonido, volumen, volumen, 1, repeticiones, velocidad);
		}
	}
		
	// MUSIC
	
	public MediaPlayer playMusic(int music) {
		// Defaults to looping at full volume with the self-releasing completion listener.
		return playMusic(music ,true, 1.0f, null);
	}
	
	public MediaPlayer playMusic(int music, boolean loop) {
		return playMusic(music ,loop, 1.0f, null);
	}
	
	public MediaPlayer playMusic(int music, boolean loop, float volumen ) {
		return playMusic(music, loop, volumen, null);
	}
	
	/**
	 * Returns null when music is off, so callers keep a possibly null handle; stopMusic accepts
	 * null.
	 */
	public MediaPlayer playMusic(int music, boolean loop, float volumen, MediaPlayer.OnCompletionListener complete) {
		MediaPlayer retorno = null;
		
		int musica_activa = Game.getMe().configuracion.getMusica();
		
		if (musica_activa==1) {
			retorno = play(music, loop, volumen, complete);
		}
		return retorno;
	}
	
	/**
	 * For example, a first call for resource R creates player P, starts it and adds an id-less
	 * entry plus an entry with id R. A later call for R while P is idle finds P, restarts it from
	 * the beginning and adds one more id-less entry.
	 */
	private MediaPlayer play(int sound, boolean looping, float volumen, MediaPlayer.OnCompletionListener complete) {
		boolean creado = false;
		
		MediaPlayer m = getRecurso(sound);
		
	    try {
	    	if (m==null) {
	    		// create returns a player that is already prepared, so only reused players need
	    		// prepare below.
	    		m = MediaPlayer.create(context, sound);
	    		creado = true;
	    	} else {
	    		// A player that has finished or been paused must be stopped and prepared again
	    		// before start plays it from the beginning.
	    		m.stop();
	    		m.prepare();
	    	}

		    m.setVolume(volumen, volumen);
		    
		    m.setLooping(looping);
		    
		    m.start();
		    
		    ListaSonidos sonido = new ListaSonidos();
		    sonido.mp = m;
		    recursos.add(sonido);
		    
		    // With the default listener a player that reaches its end releases itself and drops
		    // all of its entries. A looping player never completes, so it stays listed until
		    // stopMusic or stopAllSound. A caller-supplied listener takes over that cleanup.
		    if (complete == null) {
			    m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(final MediaPlayer mp) {
							mp.stop();
							mp.release();
							
							quitarRecurso(mp);
						}
				});
		    } else {
		    	m.setOnCompletionListener(complete);
		    }
	     
		    // A reused player already has its id entry from when it was created, so only a new one
		    // gets another.
		    if (creado) {
			    ListaSonidos new_sonido = new ListaSonidos();
			    new_sonido.id = sound;
			    new_sonido.mp = m;
			    recursos.add(new_sonido);
		    }
	    } catch (Exception e) {
	    	if (e!=null && e.getMessage()!=null) {
	    		Log.e("Error Start Sound", e.getMessage());
	    	}
	    }
	    // After an exception this may be a player that never started, or null if creation failed.
	    return m;
	}
	
	
	/**
	 * Returns the first player listed under this resource id that is not currently playing, or
	 * null. A playing match is skipped, so a second concurrent play of the same music creates a
	 * separate player.
	 */
	private MediaPlayer getRecurso(int id) {
		MediaPlayer recurso = null;
		
		for (int i = 0; i < recursos.size(); i++) {
			if (id == recursos.get(i).id) {
				
				if (recursos.get(i).mp != null) {
					boolean playing = recursos.get(i).mp.isPlaying();
					
					if (!playing) {
						recurso = recursos.get(i).mp;
						break;
					}
				}
			}
		}
		return recurso;
	}
	
	/**
	 * Drops every entry of a released player, so that no call reaches it again.
	 */
	private void quitarRecurso(MediaPlayer mp) {
		for (int i = recursos.size() - 1; i >= 0; i--) {
			if (recursos.get(i).mp == mp) {
				recursos.remove(i);
			}
		}
	}
	
	/**
	 * Only playing players are paused and marked, so resumeMusic starts just those. The first
	 * exception ends the loop, so players after it stay unpaused.
	 */
	public void pauseMusicas() {
		try {
			for (int i = 0; i < recursos.size(); i++) {
				if (recursos.get(i).mp.isPlaying()) {
					recursos.get(i).mp.pause();
					recursos.get(i).pausado = true;
				}
			}
		} catch (Exception e) {
			if (e!=null && e.getMessage()!=null) {
	    		Log.e("Error Pause Music", e.getMessage());
	    	}
		}
	}
	
	/**
	 * Pauses music players before the effect streams; resumeAll undoes both.
	 */
	public void pauseAll() {
		pauseMusicas();
		soundPool.autoPause();
	}
	
	/**
	 * Each start has its own try, so one failure does not skip the rest. Only players that
	 * pauseMusicas paused are started; finished music stays finished.
	 */
	public void resumeMusic() {
		for (int i = 0; i < recursos.size(); i++) {
			try {
				if (recursos.get(i).pausado) {
					recursos.get(i).pausado = false;
					recursos.get(i).mp.start();
				}
			} catch (Exception e) {
				if (e!=null && e.getMessage()!=null) {
		    		Log.e("Error Resume Music", e.getMessage());
		    	}
			}
		}
	}
	
	public void resumeAll() {
		resumeMusic();
		soundPool.autoResume();
	}
	
	/**
	 * Only a playing player is stopped, released and dropped; a paused or finished one is left as
	 * it is.
	 */
	public void stopMusic(MediaPlayer m) {
		try {
			if (m != null && m.isPlaying()) {
				m.stop();
				m.release();
				quitarRecurso(m);
			}
		} catch (Exception e) {
			if (e!=null && e.getMessage()!=null) {
	    		Log.e("Error Stop Music", e.getMessage());
	    	}
		}
	}
	
	public void stopAllSound() {
		for (int i = 0; i < recursos.size(); i++) {
			try {
				// A created player has two entries, so it is reached twice; the try around each
				// entry keeps a failure on one from skipping the rest.
				MediaPlayer m = recursos.get(i).mp;
				if (m!=null) {
					if (m.isPlaying()) {
						m.stop();
					}
					m.release();
				}
			} catch (Exception e) {
				if (e!=null && e.getMessage()!=null) {
		    		Log.e("Error Stop All Music", e.getMessage());
		    	}
			}
		}
		// Paused and finished players are released too before the entries are cleared.
		recursos.clear();
	}
}
