/*
 * Static helpers for random numbers, weighted picks, conversions between dp, pixels and screen
 * percentages, and the gap between two dates. The conversions read display density and window size
 * from the EngineX singleton on every call, so it must be set up first.
 */
package com.valrivo.enginex;

import java.util.Calendar;
import java.util.Date;

public class Tool
{
	public static int genRandom(int minValue, int maxValue)
	{

		// Both ends are included: a random value in [0,1) is scaled by the number of values (max -
		// min + 1), so genRandom(0, 99) gives one of 100 values.
		return (int) Math.floor(Math.random() * (maxValue - minValue + 1) + minValue);
	}


	/**
	 * Fills 100 slots, with each listNumber[i] taking percentForListNumber[i] consecutive slots,
	 * then picks one slot at random; numbers {5, 7} with percents {30, 70} give 5 for slots 0–29
	 * and 7 for slots 30–99. The percents must add up to at least 100, or the index runs past the
	 * arrays. Any share beyond 100 is never reached, and the while loop skips an entry with 0
	 * percent.
	 */
	public static int getNumberOfPossibility(int[] listNumber,int [] percentForListNumber)
	{
		// Creamos una lista de 100 numer¡os en base a los datos dado por los arrreglos

		int[] list_hundred = new int[100];
		int number = listNumber[0];
		int c_percent = percentForListNumber[0];
		int count = 1;
		
		int id_list = 0;

		for (int i = 0; i < list_hundred.length; i++)
		{
			while (count>c_percent)
			{
				id_list++;
				c_percent =percentForListNumber[id_list];
				number = listNumber[id_list];
				count = 1;
			}
			list_hundred[i] = number; 
			count++; // Lo contamos
		}
		// generamos un nuevo resdi¿o
		int id = genRandom(0,99);
		if (id>90)
			EngineX.show("x");
		return list_hundred[id];
	}

	
	public static float genRandom(float minValue, float maxValue)
	{

		// Any value from min up to, but not including, max.
		return (float) (Math.random() * (maxValue - minValue) + minValue);
	}
	
	public static int dpToPx(float dp)
	{
		float scale = EngineX.getInstance().getActivity().getResources().getDisplayMetrics().density;
		// Scales by display density and rounds; 10 dp at density 2.0 gives 20 px.
		return Math.round(dp * scale);
	}

	public static int pxToDp(float px)
	{
		float scale = EngineX.getInstance().getActivity().getResources().getDisplayMetrics().density;
		return Math.round(px / scale);
	}

	public static float percentToPixelWidth(float percent){
		
		return EngineX.getInstance().getOnePercentWidth()*percent;
	}
	
	public static float percentToPixelHeight(float percent){
		// Under RATIO_HEIGHT, heights are measured in width percentages too, so both axes scale
		// with the width.
		if (EngineX.ratioWork==RatioWork.RATIO_HEIGHT)
			return EngineX.getInstance().getOnePercentWidth()*percent;
		else
		return EngineX.getInstance().getOnePercentHeight()*percent;
	}
	
	public static float pixelToPercentWidth(float pixel){
		// On a 1280 px window one percent is 12.8 px, so 64 px is 5 percent.
		float onePercent = (EngineX.getInstance().getWindowsWidth()/100f);
		return pixel/onePercent;
	}

	public static float pixelToPercentHeight(float pixel){
		float onePercent;
		if (EngineX.ratioWork==RatioWork.RATIO_HEIGHT)
		 onePercent = (EngineX.getInstance().getWindowsWidth()/100f);
		else
			 onePercent = (EngineX.getInstance().getWindowsHeight()/100f);
		return pixel/onePercent;
	}
	
	public static long calculateDifInDates(Date pCal1,Date pCal2,int diffType){
		
		// Diff Type: 1 seconds - 2 minuts - 3 hourse - otherwise days
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		
		cal1.setTime(pCal1);
		cal2.setTime(pCal2);

		long milis1 = cal1.getTimeInMillis();
		long milis2 = cal2.getTimeInMillis();
		
		// calcular la diferencia en milisegundos
		long diff = milis1-milis2;
		// The order of the two dates does not matter; the absolute gap in milliseconds is used.
		if (milis2>=milis1)
			diff = milis2-milis1;

		// Integer division truncates, so a 90-minute gap with diffType 3 gives 1. Any code other
		// than 1, 2 or 3 gives days.
		if (diffType==1)
			return  diff / 1000; // En Segundos
		else if (diffType==2)
			return diff / (60 * 1000);// En Minutos
		else if (diffType==3)
			return diff / (60 * 60 * 1000); // En Horas
		else
			return diff / (24 * 60 * 60 * 1000); // En Dias
			
	}
	}
