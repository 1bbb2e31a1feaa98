/*
 * Gson exclusion strategy that omits values whose class is exactly Interpolation, Actor or Pool.
 * It also omits fields with any of the listed names, in whichever class they appear. Subclasses of
 * the listed classes are not matched by the class check.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ExcludeSomeData implements ExclusionStrategy {
	   @Override
	   public boolean shouldSkipClass(Class<?> clazz) {
	      return clazz == Interpolation.class || clazz == Actor.class  || clazz == Pool.class;
	   }

	   @Override
	   public boolean shouldSkipField(FieldAttributes f) {
	      return ( f.getName().equals("curX") || f.getName().equals("curY")  ||  
	    		  f.getName().equals("startX") || f.getName().equals("startY") ||   
	    		  f.getName().equals("alignment") || f.getName().equals("reverse") || f.getName().equals("began")
	      			|| f.getName().equals("time") || f.getName().equals("complete")) ;
	   }
	   
	  
}
