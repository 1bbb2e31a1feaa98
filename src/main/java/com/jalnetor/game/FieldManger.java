/*
 * Derives the playable field geometry from the field image and keeps it in static state for the
 * rest of the game. init stores the image and insets it by fixed fractions to get the field
 * rectangle, goal posts and kickoff spots. It then splits that rectangle into a grid 6 cells wide
 * and 5 cells tall, and cuts each cell into 7 by 7 sub-cells. Every getter reads this shared
 * state, so init must run first; until then the rectangle and points are null and the sizes are
 * zero.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.HashMap;

public class FieldManger {
    static FieldRectangle fieldRect;
    private static Image fieldImage;

    static private Vector2[] goalLeft;
    static private Vector2[] goalRight;
    static private Vector2 kickOffLeft;
    static private Vector2 kickOffRight;

    /**
     * 42 and 35 match the sub-cell grid: 6 cells of 7 sub-cells across, and 5 cells of 7 sub-cells
     * down.
     */
    public static final int column = 42;
    public static final int row = 35;

    private static float cellWidth;
    private static float cellHeight;

    private static float subCellWidth;
    private static float subCellHeight;

    public static final int subCellsInRow = 7;
    public static final int subCellsInColumn = 7;


    /**
     * calculateFieldMash divides the width by cellsInColumn and the height by cellsInRow, so the
     * grid is 6 cells wide and 5 cells tall.
     */
    public static final int cellsInRow = 5;
    public static final int cellsInColumn = 6;

    /**
     * Fractions of the image width and height cut from each side of the image to reach the field
     * lines; the kickoff and goal-post values below are also fractions of the image size.
     */
    static double fieldLineCoefX = .0705973622963538, fieldLineCoefY = .0808988764044944;
    static float kickOffCoefX = .044220325f, kickOffCoefY = .062921345f;

    static float goalPostBottomCoef = .455f, goalPostTopCoef = .54125f;

    static float[] freeKickAttackToRightCoef = {.634542f, .83683205f};
    static float[] freeKickAttackToLeftCoef = {.15709156f, .4021544f};

    /**
     * Clamps x so a player stays at least one jersey width inside the left and right lines. The
     * jersey width is set by the PlayerActor constructor, so before any player exists both bounds
     * sit on the field edges.
     */
    public static float checkOutOfBoundX(float toX) {

        float rightBound = fieldRect.getRight() - PlayerActor.getJerseyWidth();
        float leftBound = fieldRect.getX() + PlayerActor.getJerseyWidth();

        if (toX > rightBound) {
            return rightBound;
        } else if (toX < leftBound) {
            return leftBound;
        }

        return toX;
    }

    /**
     * Clamps y between the bottom line and one sub-cell height below the top line; unlike x, the
     * bottom bound has no inset.
     */
    public static float checkOutOfBoundY(float toY) {

        float topBound = fieldRect.getTop() - subCellHeight;
        float bottomBound = fieldRect.getY();

        if (toY > topBound) {
            return topBound;
        } else if (toY < bottomBound) {
            return bottomBound;
        }

        return toY;
    }

    /**
     * Returns x as a fraction of the field width measured from the left line: with the field at x
     * 100 and width 800, x 500 gives 0.5. Points past either line give values below 0 or above 1.
     */
    public static float getAdvancePercent(boolean moveRight, float x) {
        final float leftSide = fieldRect.getX();

        float adw = x - leftSide;

        return adw / fieldRect.getWidth();
    }

    public static float getSubCellWidth() {
        return subCellWidth;
    }

    public static float getSubCellHeight() {
        return subCellHeight;
    }

    public static float getCellWidth() {
        return cellWidth;
    }

    public static float getCellHeight() {
        return cellHeight;
    }

    public static FieldRectangle getField() {
        return fieldRect;
    }

    public static Vector2[] getRightGoal() {
        return goalRight;
    }

    public static Vector2[] getLeftGoal() {
        return goalLeft;
    }

    public static Vector2 getKickoffLeft() {
        return kickOffLeft;
    }

    public static Vector2 getKickoffRight() {

        return kickOffRight;
    }

    public static float[] getFKcoef(boolean right) {
        return right ? freeKickAttackToRightCoef : freeKickAttackToLeftCoef;
    }

    public static Image getFieldImage() {

        return fieldImage;
    }

    /**
     * Allocates a fresh vector on each call, so callers may change the result without moving the
     * field.
     */
    public static Vector2 getFieldCenter() {

        return fieldRect.getCenter(new Vector2());
    }

    /**
     * The rectangle must be built before the mesh, because calculateFieldMash reads fieldRect.
     */
    public static void init(Image field) {
        fieldImage = field;
        createFieldRectCharacteristicPoints();
        calculateFieldMash();
    }

    /**
     * Cells keyed by i * cellsInRow + j, where i is the column counted from the left and j the row
     * counted from the top, giving keys 0 to 29.
     */
    private static HashMap<Integer, FieldCell> fieldCells = new HashMap<Integer, FieldCell>();

    /**
     * Insets the image by fieldLineCoefX of its width on each side and by fieldLineCoefY of its
     * height at top and bottom. An image at x 0 with width 1000 gives a field x of about 70.6 and
     * a width of about 858.8.
     */
    private static void createFieldRectCharacteristicPoints() {

        float x = (float) (fieldImage.getX() + (fieldImage.getWidth() * fieldLineCoefX));
        float y = (float) (fieldImage.getY() + (fieldImage.getHeight() * fieldLineCoefY));

        float w = (float) (fieldImage.getWidth() - ((fieldImage.getWidth() * 2) * fieldLineCoefX));
        float h = (float) (fieldImage.getHeight() - ((fieldImage.getHeight() * 2) * fieldLineCoefY));

        fieldRect = new FieldRectangle(x, y, w, h);

        goalLeft = new Vector2[2];
        goalRight = new Vector2[2];

        // Goal posts lie on the left and right lines; their y is the image height times the post
        // coefficients, with index 0 the lower post and index 1 the upper post.
        goalLeft[0] = new Vector2(fieldRect.getX(), fieldImage.getHeight() * goalPostBottomCoef);
        goalLeft[1] = new Vector2(fieldRect.getX(), fieldImage.getHeight() * goalPostTopCoef);

        goalRight[0] = new Vector2(fieldRect.getRight(), fieldImage.getHeight() * goalPostBottomCoef);
        goalRight[1] = new Vector2(fieldRect.getRight(), fieldImage.getHeight() * goalPostTopCoef);


        kickOffRight = new Vector2();
        kickOffLeft = new Vector2();

        // Each kickoff spot is set in from its own line by kickOffCoefX of the image width. The
        // right spot sits above the right goal's upper post, and the left spot sits below the left
        // goal's lower post.
        kickOffRight.set(fieldRect.getRight() - (fieldImage.getWidth() * kickOffCoefX), goalRight[1].y + (fieldImage.getHeight() * kickOffCoefY));
        kickOffLeft.set(fieldRect.getX() + (fieldImage.getWidth() * kickOffCoefX), goalLeft[0].y - (fieldImage.getHeight() * kickOffCoefY));

    }

    /**
     * Public and can be run again: repeated calls recompute the sizes from fieldRect and overwrite
     * the same 30 keys in the shared map.
     */
    public static void calculateFieldMash() {


        float width = fieldRect.getWidth();
        float height = fieldRect.getHeight();

        cellWidth = width / cellsInColumn;
        cellHeight = height / cellsInRow;

        subCellWidth = cellWidth / subCellsInRow;
        subCellHeight = cellHeight / subCellsInColumn;

        FieldCell fieldCell;

        for (int i = 0; i < cellsInColumn; i++) {
            for (int j = 0; j < cellsInRow; j++) {
                fieldCell = createFieldCellAndSubCells(i, j, cellWidth, cellHeight, subCellWidth, subCellHeight);
                fieldCells.put(i * cellsInRow + j, fieldCell);
            }
        }
    }

    private static FieldCell createFieldCellAndSubCells(int i, int j, float cellWidth, float cellHeight, float subCellWidth, float subCellHeight) {

        float x = fieldRect.getX() + (i * cellWidth);
        // Rows count down from the top line, so j 0 is the top row and its y is the top minus one
        // cell height.
        float y = fieldRect.getTop() - cellHeight - (j * cellHeight);

        float cX = x + cellWidth / 2;
        float cY = y + cellHeight / 2;

        FieldCell cell = new FieldCell(x, y, cX, cY);

        for (int ii = 0; ii < subCellsInColumn; ii++) {
            for (int jj = 0; jj < subCellsInRow; jj++) {
                FieldSubCell subCell = createSubCell(ii, jj, x, y, subCellWidth, subCellHeight);
                cell.putSubCell(ii * subCellsInRow + jj, subCell);
            }
        }

        return cell;
    }

    /**
     * Sub-cells are laid out from the cell's lower-left corner: jj steps right and ii steps up, so
     * key ii * 7 + jj runs from 0 at bottom left to 48 at top right.
     */
    private static FieldSubCell createSubCell(int ii, int jj, float bx, float by, float subCellWidth, float subCellHeight) {
        float x = bx + (jj * subCellWidth);
        float y = by + (ii * subCellHeight);

        float cX = x + subCellWidth / 2;
        float cY = y + subCellHeight / 2;

        FieldSubCell subCell = new FieldSubCell(x, y, cX, cY);
        return subCell;
    }

    public static HashMap<Integer, FieldCell> getCells() {
        return fieldCells;
    }


    /**
     * One grid cell: its lower-left corner, its center and its 49 sub-cells, keyed as in
     * createSubCell.
     */
    static class FieldCell {

        private final float x, y;
        private final float centerX, centerY;
        HashMap<Integer, FieldSubCell> subCells = new HashMap<Integer, FieldSubCell>();

        public FieldCell(float x, float y, float cX, float cY) {
            this.x = x;
            this.y = y;
            centerX = cX;
            centerY = cY;
        }

        public void putSubCell(int i, FieldSubCell subCell) {
            subCells.put(i, subCell);
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public HashMap<Integer, FieldSubCell> getSubCells() {
            return subCells;
        }

        public FieldSubCell getRandomSubCell() {

            // Math.random is in [0, 1), so the key is the floor of a value below 49 and falls in 0
            // to 48.
            return subCells.get((int) Math.floor((subCellsInRow * subCellsInColumn) * Math.random()));
        }

        public FieldSubCell getCenterSubCell() {

            return subCells.get((subCellsInRow * subCellsInColumn) / 2);
        }

        /**
         * Starts from the middle key 24 (row 3, column 3). Each step right or left moves one key,
         * and each step up or down moves seven keys: right 1 and up 2 give 24 + 1 + 14 = 39, which
         * is row 5, column 4. Keys are linear, so a horizontal step past the cell edge lands in a
         * neighbouring row, and a key outside 0 to 48 returns null.
         */
        public FieldSubCell getCenterSubCellDelta(int leftDelta, int rightDelta, int upDelta, int downDela) {
            int subCellId = (subCellsInRow * subCellsInColumn) / 2;

            subCellId += rightDelta - leftDelta;
            subCellId += upDelta * subCellsInRow - downDela * subCellsInRow;

            return subCells.get(subCellId);

        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }


    /**
     * A sub-cell's lower-left corner and center, fixed at construction.
     */
    static class FieldSubCell {

        private final float x, y;
        private final float centerX, centerY;

        public FieldSubCell(float x, float y, float cX, float cY) {
            this.x = x;
            this.y = y;

            centerX = cX;
            centerY = cY;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getY() {
            return y;
        }
    }


}
