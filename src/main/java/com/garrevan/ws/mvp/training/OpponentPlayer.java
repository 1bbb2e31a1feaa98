package com.garrevan.ws.mvp.training;

/**
 * A player of the compared opponent's squad. The squad page holds a field of this type but reads
 * nothing from it, so it has no members.
 */
public class OpponentPlayer {
}
