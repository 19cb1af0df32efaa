/*
 * Holds a grid of bytes stored row by row, so cells[y][x] is column x of row y; get, set and
 * setBit each touch one cell, and toString renders the grid as text.
 */
package app.matrix;

public final class BitMatrix {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public BitMatrix(
            int width,
            int height) {

        // The outer array has height rows of width bytes each, so an x or y out of range throws
        // ArrayIndexOutOfBoundsException.
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean bit) {
        cells[y][x] = (byte) (bit ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] cells = this.cells[y];
            for (int x = 0; x < width; x++) {
                sb.append(" ");
                byte newValue = cells[x];
                // Each cell prints as a space plus '0' or '1', and any other value prints as a
                // blank; for example, row {1, 0, 2} becomes " 1 0  ".
                sb.append(newValue == 0 ? '0' : (newValue == 1 ? '1' : ' '));
            }

            sb.append('\n');
        }
        return sb.toString();
    }
}
