package unnamed;

/** How a list adapter draws its rows: the size of the row pictures, in dp. */
public final class AdapterOptions {
	public int imageSize = 95;
}
