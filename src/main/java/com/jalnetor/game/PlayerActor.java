/*
 * Draws one player as a jersey image with a number label and registers it with PlayersManager
 * under its position. The jersey size comes from the field height, so FieldManger.init must run
 * before the first player is built. That size is static and every constructor rewrites it. With
 * noGui set, no image or label is made, but the player is still registered.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalnetor.game.actions.MyMoveToAction;

public class PlayerActor extends Group {

    Label number;
    Image jersey;

    PlayerDecisionHelper.PlayerState state = PlayerDecisionHelper.PlayerState.IDLE;

    private static final float JERSEY_COEF = .9810606f;
    private static float jerseyWidth;
    private static float jerseyHeight;
    private String jerNumber;
    private final int position;

    public PlayerActor(final Texture img, int position) {

        // A twentieth of the field height: a field 400 high gives jerseys 20 wide and about 19.6
        // high.
        jerseyWidth = FieldManger.getField().getHeight() / 20;
        jerseyHeight = jerseyWidth * JERSEY_COEF;

        if(!MatchSimulation.noGui) {

            jersey = new Image(img);
            jersey.setSize(jerseyWidth, jerseyHeight);
            jersey.setOrigin(Align.center);

            Label.LabelStyle sty = new Label.LabelStyle();
            sty.font = MatchSimulation.jerseyLabelFont();

            jerNumber = MatchSimulation.getJerseyNumber(String.valueOf(position));
            if (jerNumber == null) {
                // Falls back to the position number, dropping 100 when it is above 100: position
                // 107 shows 7, and position 7 shows 7.
                jerNumber = Integer.toString(position > 100 ? position - 100 : position);
            }
            try {
                number = new Label(jerNumber, sty);
                number.setOrigin(Align.center);
                number.setAlignment(Align.center);

                float aspect = number.getWidth() / number.getHeight();

                float prefSize = jerseyWidth * 0.65f;

                // scale the number so its larger side fits the preferred size
                float newScale = prefSize / (aspect > 1.0f ? number.getWidth() : number.getHeight());
                // For a label 40 wide and 20 high on a 20-wide jersey, prefSize is 13 and the
                // scale is 13 / 40 = 0.325.
                number.setFontScale(newScale);

                // Centers the label horizontally on the jersey and places its center two thirds of
                // the way up the jersey.
                number.setPosition(jersey.getX() + jersey.getWidth() / 2 - prefSize / 2, jersey.getY() + (jerseyHeight * 2) / 3 - prefSize / 2);
                number.setSize(prefSize, prefSize);
                number.setColor(new Color(Color.WHITE));

                addActor(number);

            } catch (Exception e) {
                e.printStackTrace();
            }

            addActor(jersey);
            // The label was added before the jersey, so its z-index is raised to draw it above the
            // jersey.
            number.setZIndex(jersey.getZIndex() + 1);

        }

        this.position = position;

        PlayersManager.add(position, this);
        Log.println("PLAYER ADDED - " + position + " | " + jerNumber);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public int getPosition() {
        return position;
    }

    public static float getJerseyWidth() {
        return jerseyWidth;
    }

    public static float getJerseyHeight() {
        return jerseyHeight;
    }

    @Override
    public void addAction(Action action) {
        super.addAction(action);
        Log.println("- ACTION " + position + "- " + action.toString());
    }

    @Override
    public void setPosition(float x, float y) {
        // Records the jump as a near-instant move action, logged through addAction, before
        // actually moving.
        MyMoveToAction setPos = new MyMoveToAction();
        setPos.setPosition(x,y);
        setPos.setDuration(0.01f);
        addAction(setPos);
        super.setPosition(x, y);
    }

    public void refreshJersey() {
        if(!MatchSimulation.noGui ) {

            // The old jersey is detached and its drawable cleared. A new one is built from this
            // position's current jersey texture and added last, so the number is lifted above it
            // again.
            if (jersey != null) {
                jersey.remove();
                jersey.setDrawable(null);
            }
            jersey = new Image(new SpriteDrawable(new Sprite(MatchSimulation.getJersey(position))));
            jersey.setSize(jerseyWidth, jerseyHeight);
            jersey.setOrigin(Align.center);

            addActor(jersey);
            number.setZIndex(jersey.getZIndex() + 1);
            jersey.invalidate();
            number.invalidate();
        }
    }
}
