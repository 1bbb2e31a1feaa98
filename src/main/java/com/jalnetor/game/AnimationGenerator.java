/*
 * Runs match animations from command-line arguments and writes a jersey header through Log before
 * they play. With fewer than two arguments it uses one built-in sequence. Otherwise args[0] holds
 * jersey data, args[1] holds space-separated tags, and the remaining arguments form three equal
 * groups: home formations, opponent formations and sequence JSON. Entry i of each group and of the
 * tags belongs to animation i. The first animation constructs and starts one MatchSimulation, and
 * each later one reconfigures and restarts that same simulation.
 */
package com.jalnetor.game;

import com.badlogic.gdx.utils.ByteArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeMap;

public class AnimationGenerator {


	public static void main(String[] args) {
		long startTimer = System.currentTimeMillis();
		
		TreeMap<String, TreeMap<String, String>> shirtNumData = null;
		String[] jerseyUrl = new String[2];
		
		Integer[] tags;
		Integer[][] formatInt;
		Integer[][] formatOpponentInt;
		SequenceData[] seqInt;
		
		// On this path shirtNumData stays null, so jersey numbers come back empty, and both
		// jerseyUrl entries stay null, so the header text becomes "null<>null".
		if(args.length <2){
			tags = new Integer[1];
			tags[0] = 0;
			formatInt = new Integer[][]{new Integer[]{0,2,3,4,8,11,12,14,15,18,22}};
			formatOpponentInt = new Integer[][]{new Integer[]{100,102,103,104,108,111,112,114,115,118,122}};
			seqInt = new SequenceData[]{new SequenceData(new int[]{0,18,22},"field", "miss left far low")};
		}else{
			
			// The check is only logged and processing continues either way; the group helpers use
			// integer division, so any leftover arguments are ignored.
			Log.println("ARGUMENTS VALIDATION "+ (((args.length-2)%3)==0));
			shirtNumData = getShirtData(args,jerseyUrl);
			tags =  getTags(args);
			formatInt = toFormation(args,0);
			formatOpponentInt = toFormation(args,1);
			seqInt = toSequenceArray(args);
		}
		
		MatchSimulation.time_slice = 0.01f;
		byte[] jerseyData = (jerseyUrl[0]+"<>"+jerseyUrl[1]).getBytes();
		// The header is one flag byte (15), then a 4-byte big-endian length, then the jersey bytes
		// in the platform default charset.
		byte[] sizeBytes = ByteBuffer.allocate(4).putInt(jerseyData.length).array();
		Log.printOut(new byte[]{JERSEY_HEADER_FLAG});
		Log.printOut(sizeBytes);
		Log.printOut(jerseyData);
		
		// Only the first sequence builds the game, so tags must have at least as many entries as
		// there are sequences, or indexing later fails.
		MatchSimulation game = new MatchSimulation(null,formatInt[0],formatOpponentInt[0],toArray(seqInt[0].sequence), true);
		MatchSimulation.setMode(MatchSimulation.Mode.GENERATOR);
		
		game.setStartAnim(seqInt[0].start);
		game.setEndAnim(seqInt[0].end);
		game.setTag(tags[0]);
		game.setJerseyNumbers(getJerseyNums(tags[0],shirtNumData));
		game.create();
		game.startAnimation();
		
		// From the second sequence on, the same game object is reused and each loop restarts it
		// with new formations, start, end, tag and jersey numbers.
		for(int i=1; i<seqInt.length; i++)
		{
			Log.println("SEQUENCE NUMBER - "+i);
			game.setFormation(formatInt[i],formatOpponentInt[i],toArray(seqInt[i].sequence));
			game.setStartAnim(seqInt[i].start);
			game.setEndAnim(seqInt[i].end);
			game.setTag(tags[i]);
			game.setJerseyNumbers(getJerseyNums(tags[i],shirtNumData));
			MatchSimulation.restartAnimation();
		}
		
		long endTimer = System.currentTimeMillis();
		System.err.println("\nMULTIPLE GENERATION "+seqInt.length +" time -- " +(endTimer-startTimer));
	}
	
	/**
	 * Returns the shirt map of the first key whose integer value is greater than min. Keys are
	 * ordered as numbers by getShirtData. When no key is greater, the last entry is
	 * used. With no shirt data (the built-in sequence) no numbers are set.
	 */
	private static TreeMap<String, String> getJerseyNums(Integer min, TreeMap<String, TreeMap<String, String>> shirtNumData) {
		if(shirtNumData == null) return new TreeMap<>();
		Set<String> keySet = shirtNumData.keySet();
		for(String minS : keySet){
			if(Integer.parseInt(minS) > min){
				return shirtNumData.get(minS);
			}
		}
		return  shirtNumData.lastEntry().getValue();
	}

	/**
	 * args[0] must split on "<>" into at least three parts: two URLs, then JSON whose keys are
	 * numeric strings. The comparator orders keys numerically, so "9" sorts before "10", and a
	 * non-numeric key throws NumberFormatException.
	 */
	private static TreeMap<String, TreeMap<String, String>> getShirtData(String[] args,String[] jerseyUrl){
		String[] jerseyDataSplited = args[0].split("<>");
		jerseyUrl[0] = jerseyDataSplited[0];
		jerseyUrl[1] = jerseyDataSplited[1];
	
		Type type = new TypeToken<TreeMap<String, TreeMap<String, String>>>(){}.getType();
		TreeMap<String, TreeMap<String, String>> data = new TreeMap<>(new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
			}
		});
		data.putAll(new Gson().<TreeMap<String, TreeMap<String, String>>>fromJson(jerseyDataSplited[2], type));
		return data;
	}
	
	/**
	 * Tokens are split on single spaces, so a doubled space yields an empty token and
	 * Integer.parseInt throws.
	 */
	private static Integer[] getTags(String[] args){
		
		String[] tagsSArr = args[1].split(" ");
		Integer[] ret = new Integer[tagsSArr.length];
		for (int i=0; i<tagsSArr.length; i++) {
			ret[i] = Integer.parseInt(tagsSArr[i]);
		}
		return ret;
	}
	
	public final static byte HOME_GOAL = 11;
	public final static byte AWAY_GOAL = 12;
	public final static byte NO_GOAL = 13;
	
	public final static byte ACTION_HEADER_FLAG = 10;
	public final static byte JERSEY_HEADER_FLAG = 15;

	
	/**
	 * Reads the file named mirko, inflates a block that follows a 16-byte header and then a second
	 * block, and prints the second block's text; every exception is silently swallowed.
	 */
	public static void testFile(){
		int decompressedLength;
		int totalLength;
		try{
		    Path path = Paths.get("mirko");
		    byte[] data = Files.readAllBytes(path);
		    
		    ByteBuffer.wrap(data, 0, 4).getFloat();
		    ByteBuffer.wrap(data, 4, 8).getInt();
		    
		     decompressedLength = ByteBuffer.wrap(data, 8, 12).getInt();
		     totalLength = ByteBuffer.wrap(data, 12, 16).getInt();
		    ByteArray bd = new ByteArray();
		    bd.addAll(data, 16,totalLength);
		    DataHelper.decompres(bd.toArray(), decompressedLength);
		   

		     decompressedLength = ByteBuffer.wrap(data, 24+totalLength, 4).getInt();
	   
			     int sec = totalLength + 16;
			     
				 totalLength = ByteBuffer.wrap(data, sec + 12, 8).getInt();
				 ByteArray bd1 = new ByteArray();
				 bd1.addAll(data, sec+16,totalLength);
				 
				 String test =  DataHelper.decompres(bd1.toArray(), decompressedLength);
				 System.out.println(test);
				 
	    
		}catch(Exception err){}
	}
	
	private static Integer[] toArray( ArrayList<Integer> sequence) {
		Integer[] ret = new Integer[sequence.size()];
		
		for (int i=0; i<sequence.size(); i++) {
			ret[i] = sequence.get(i);
		}
		
		return ret;
	}

	/**
	 * The sequences fill the third group, indices 2p+2 to 3p+1 where p = (args.length-2)/3; for
	 * example, 8 arguments give p=2 and use args[6] and args[7].
	 */
	private static SequenceData[] toSequenceArray(String[] args){
		int partSize = (args.length - 2 ) / 3;
		int start = partSize * 2 + 2;
		int end = partSize * 3 + 2;
		
		SequenceData[] ret = new SequenceData[partSize];
		for (int i=start; i<end; i++) {
			ret[i - start] = new Gson().fromJson(args[i], SequenceData.class);
		}
		return ret;
    }
	
	/**
	 * Part 0 is the home group and part 1 the opponent group; for example, with 8 arguments p=2,
	 * so part 0 reads args[2..3] and part 1 reads args[4..5].
	 */
	private static Integer[][] toFormation(String[] args, int part){
		int partSize = (args.length - 2 ) / 3;
		Integer[][] ret = new Integer[partSize][];
		
		int start = part * partSize + 2;
		int end = (part+1) * partSize + 2;
		
		for (int i=start;i<end; i++) {
			String[] formationS = args[i].split(" ");
			Integer[] formation = new Integer[formationS.length];
			for (int j=0; j<formation.length; j++) {
				formation[j] = Integer.parseInt(formationS[j]);
			}
			ret[i - start] = formation;
		}
		
		return ret;
	}
}
