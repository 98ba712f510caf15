/*
 * Holds the grid's size and theme; arrangeLines passes one less than the row and column counts to
 * cutGrid.
 */
package straight;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant.ZaldaTro;

/**
 * Straight layout of equal rows and columns; theme tells the layouts of one photo count apart.
 */
public class GridLayout extends ZaldaTro {
    public final int theme;
    public final int rows;
    public final int columns;

    public GridLayout(int theme, int rows, int columns) {
        this.theme = theme;
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public void arrangeLines() {
        // For example, 2 rows and 3 columns give cutGrid(0, 1, 2).
        cutGrid(0, rows - 1, columns - 1);
    }
}
