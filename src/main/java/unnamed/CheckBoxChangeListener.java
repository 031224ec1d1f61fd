/*
 * Keeps one comma-terminated list of checked option values per source item key in the view's text
 * pairs. A value is added when its box is checked and removed when it is unchecked, and each box's
 * CatalogOption is read from its tag.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3218557.view.ActionView;

public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView actionView;
	private SourceItem sourceItem;

	public CheckBoxChangeListener(ActionView paramActionView,
			SourceItem paramSourceItem) {
		this.actionView = paramActionView;
		this.sourceItem = paramSourceItem;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		CatalogOption localCatalogOption = (CatalogOption) paramCompoundButton
				.getTag();
		if (paramBoolean) {
			boolean found = false;
			for (int i = 0; i < ActionView.getTextPairs(this.actionView)
					.size(); i++) {
				// For a matching key, the value plus "," is appended, unless the list already
				// holds that value.
				if (((TextPair) ActionView.getTextPairs(this.actionView)
						.get(i)).key.equals(this.sourceItem.key)) {
					found = true;
					// Prefixing a comma puts every entry between commas, so "1" never matches
					// inside "11,". For "2,5," and value 5, the search is for ",5," in ",2,5,".
					if (("," + ((TextPair) ActionView.getTextPairs(this.actionView)
							.get(i)).value).indexOf("," + localCatalogOption.value + ",") >= 0)
						continue;
					TextPair pair = (TextPair) ActionView
							.getTextPairs(this.actionView).get(i);
					pair.value += localCatalogOption.value + ",";
				}
			}
			// A key that has no pair yet gets a new one.
			if (!found)
				ActionView.getTextPairs(this.actionView).add(
						new TextPair(this.actionView, this.sourceItem.key,
								localCatalogOption.value + ","));
		} else {
			for (int j = 0; j < ActionView.getTextPairs(this.actionView).size(); j++) {
				if (!((TextPair) ActionView.getTextPairs(this.actionView).get(j)).key
						.equals(this.sourceItem.key))
					continue;
				TextPair pair = (TextPair) ActionView.getTextPairs(
						this.actionView).get(j);
				// Unchecking 5 from "2,5," turns ",2,5," into ",2,", and dropping the leading
				// comma leaves "2,".
				pair.value = ("," + pair.value).replace(
						"," + localCatalogOption.value + ",", ",").substring(1);
			}
		}
		return;
	}
}
