/*
 * Four serializable int values for defence, passes, midddle and attack, held in package-visible
 * fields with getters only; each defaults to zero.
 */
package com.garrevan.ws.web.responsemodels;

import java.io.Serializable;

public class Saved implements Serializable
{
    int defence;

    int passes;

    int midddle;

    int attack;

    public int getDefence() {return defence;}

    public int getPasses() {return passes;}

    public int getMidddle() {return midddle;}

    public int getAttack() {return attack;}
}
