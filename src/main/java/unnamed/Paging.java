package unnamed;

import java.io.Serializable;

/** The page a list reply holds: its index, the page count, and whether more is loading. */
public class Paging implements Serializable {
	public int pageIndex;
	public int pageCount;
	public boolean loading;
}
