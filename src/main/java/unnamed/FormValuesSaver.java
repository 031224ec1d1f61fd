/*
 * Writes the current value of each form field into a Bundle under the field's key name. An
 * EditText's text is stored as a string and a Spinner's selected position as an int; fields with
 * other views are skipped. When two fields share a name, only the later value remains, since a
 * Bundle keeps one value per key.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3218557.view.ActionView;

import java.util.Iterator;

//保存表单值
public final class FormValuesSaver implements StateSaver {
	private ActionView actionView;

	public FormValuesSaver(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void saveState(Bundle paramBundle) {
		Iterator<FormField> localIterator = ActionView.getFormFields(this.actionView)
				.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			FormField localFormField = localIterator.next();
			if ((localFormField.view instanceof EditText))
				paramBundle.putString(localFormField.key.name,
						((EditText) localFormField.view).getText().toString());
			else if ((localFormField.view instanceof Spinner))
				paramBundle.putInt(localFormField.key.name,
						((Spinner) localFormField.view)
								.getSelectedItemPosition());
		}
	}
}
