/*
 * Start and end strings plus an integer sequence; the copy constructor gives the copy its own
 * list.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.ArrayList;

public class Live {
	
	String start;
	String end;
	ArrayList<Integer> sequence;
	
	public Live(Live l) {
		start = l.getStart();
		end = l.getEnd();
		sequence = new ArrayList<Integer>();
		// A null source, sequence or element throws NullPointerException.
		for(Integer i : l.getSeq()) {
            sequence.add(i.intValue());
        }
	}
	
	public String getStart() {
		return start;
	}
	
	public String getEnd() {
		return end;
	}
	
	public ArrayList<Integer> getSeq() {
		return sequence;
	}
}
