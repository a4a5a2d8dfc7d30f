/*
 * One puzzle list entry; toString joins category and index, giving e.g. "2_5".
 */
package app.callbacks;

public final class PuzzleItem {

	public String category;
	public String index;
	public boolean solved;

	@Override
	public final String toString() {
		return category + '_' + index;
	}

}
