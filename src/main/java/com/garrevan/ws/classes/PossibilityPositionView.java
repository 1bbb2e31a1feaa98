/*
 * Slot on a lineup board that a player can be placed in. The XML constructor reads a name, an
 * area, field and current position indexes, a name-visibility flag and a background from
 * attributes. It then inflates a field-slot layout with a name label for area "FIRST" or a bench
 * layout for "SUB" and "RES". The programmatic constructor takes the area and background directly
 * and leaves the name and positions at their defaults. The remaining flags are only set and read
 * by callers; the view does not act on them.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class PossibilityPositionView extends RelativeLayout {

	/**
	 * The inflated layout's root, the first child of this view; backgrounds are applied to it
	 * rather than to this view.
	 */
	private ViewGroup mainContainerView;
	/**
	 * Kept only by the programmatic constructor; the XML constructor overwrites it with the
	 * attribute value, which may be null.
	 */
	private String positionName=  "noPositionName";

	private boolean isPlayerHere = false;

	private String positionArea;
	private boolean isEmptyViewInResOrSub = false;

    private int currentPosition;
	private int fieldPosition;
	
	public PossibilityPositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Indices follow the styleable order: 0 name, 1 background, 2 field position, 3 current
		// position, 4 area, 5 show-name flag.
		TypedArray attributesArray= context.obtainStyledAttributes(attrs, R.styleable.PossibilityPositionView, 0, 0);
		String position_name = attributesArray.getString(0);
		positionArea = attributesArray.getString(4);

		fieldPosition = attributesArray.getInt(2, 0);
        currentPosition = attributesArray.getInt(3, 0);
		boolean showPositionName = attributesArray.getBoolean(5, true);
		Drawable mainBackground = attributesArray.getDrawable(1);
		attributesArray.recycle();
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		// positionArea must be set in XML, because a null value makes equals throw; an area other
		// than SUB, RES or FIRST inflates nothing, so getChildAt(0) below is null.
		if(positionArea.equals("SUB")||positionArea.equals("RES")) {
			layoutInflater.inflate(R.layout.possibility_sub_res_position, this, true);
		}
		else if(positionArea.equals("FIRST")) {
			layoutInflater.inflate(R.layout.possibility_field_position, this, true);
			TextView title = (TextView) findViewById(R.id.position_nameTV);
            if (showPositionName)
                title.setText(position_name);
            else
			    title.setVisibility(GONE);
		}

		positionName = position_name;
		// Relies on inflate with attachToRoot true, which leaves the layout root as the child at
		// index 0.
		mainContainerView = (ViewGroup) getChildAt(0);
		if(mainBackground!=null)
			mainContainerView.setBackground(mainBackground);
	}
	
	/**
	 * Here positionName keeps its placeholder and both position indexes stay 0.
	 */
	public PossibilityPositionView(Context context, String positionArea, Drawable mainBackground) {
		super(context, null);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		this.positionArea = positionArea;
		if(positionArea.equals("SUB")||positionArea.equals("RES")) {
			layoutInflater.inflate(R.layout.possibility_sub_res_position, this, true);
		}
		else if(positionArea.equals("FIRST")){
			layoutInflater.inflate(R.layout.possibility_field_position, this, true);
		}
		mainContainerView = (ViewGroup) getChildAt(0);
		if(mainBackground!=null)
			mainContainerView.setBackground(mainBackground);
		
	}
	
	public void setPossibilityPositionBackground(Drawable backgroundDrawable) {
		mainContainerView.setBackground(backgroundDrawable);
	}
	
	public boolean isPlayerHere() {
		return isPlayerHere;
	}

	public void setIsPlayerHere(boolean isPlayerHere) {
		this.isPlayerHere = isPlayerHere;
	}

	public String getPositionName() { return positionName; }

	public String getPositionArea() {
		return positionArea;
	}
	public void setPositionArea(String area) {
		positionArea = area;
		// Changing between RES/SUB and FIRST does not re-inflate the layout
	}

    public int getCurrentPosition() { return currentPosition; }
	public int getFieldPosition() {
		return fieldPosition;
	}

	public boolean isEmptyViewInResOrSub() {
		return isEmptyViewInResOrSub;
	}

	public void setIsEmptyViewInResOrSub(boolean isEmptyViewInResOrSub) {
		this.isEmptyViewInResOrSub = isEmptyViewInResOrSub;
	}
}
