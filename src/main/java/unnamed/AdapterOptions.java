package unnamed;

/** How a comment list's rows are shown; the list passes it on to its adapter. */
public class AdapterOptions {
}
