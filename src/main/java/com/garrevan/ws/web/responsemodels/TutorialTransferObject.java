package com.garrevan.ws.web.responsemodels;

/**
 * One side of the tutorial auction. No caller reads its contents yet, so it holds no fields.
 */
public class TutorialTransferObject {
}
