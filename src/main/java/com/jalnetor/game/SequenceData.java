/*
 * Holds one action sequence as player ids, copied from an int array, with start and end labels.
 */
package com.jalnetor.game;

import java.util.ArrayList;

public class SequenceData {
	ArrayList<Integer> sequence = new ArrayList<Integer>();
	String start;
	String end;

	public SequenceData(int[] sequence, String start, String end) {
		super();

		for (int s : sequence) {
			this.sequence.add(new Integer(s));
		}
		this.start = start;
		this.end = end;
	}
	
}
