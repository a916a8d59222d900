package com.valrivo.koty;

import android.media.MediaPlayer;

/**
 * Pairs a MediaPlayer with an int id; mp is null until assigned. pausado marks a player that
 * MasterSound.pauseMusicas paused.
 */
class ListaSonidos{

	MediaPlayer mp = null;
	int id = 0;
	boolean pausado = false;
	
}
