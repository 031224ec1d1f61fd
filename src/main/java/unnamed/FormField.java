/*
 * Pairs a form view that has been built with the key naming its parameter and catalog, plus the
 * options a spinner shows.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A field of an action's form as built: its key, its view and the options of a spinner. */
public final class FormField {
	public Key key = new Key();
	public View view;
	public ArrayList options = new ArrayList();

	/** The field's name (its parameter) and the catalog that fills its options. */
	public static final class Key {
		public String name;
		public String catalogId;
	}
}
