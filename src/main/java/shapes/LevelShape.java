package shapes;

/**
 * The outline a level is cut to. LevelGenerator reads its mask with padded coordinates: the
 * outer ring of the padded grid is always empty, so paths may run around the board's edge.
 */
public interface LevelShape {

    Mask mask = new Mask();

    class Mask {
        /**
         * True for the cells of the one-cell ring around a width x height padded grid.
         */
        public boolean isEmptyCell(int x, int y, int width, int height) {
            return x <= 0 || y <= 0 || x >= width - 1 || y >= height - 1;
        }
    }
}
