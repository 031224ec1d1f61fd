/*
 * Updates the remaining-characters label after each edit of the evaluation text. The value is 140
 * minus the current length, and it replaces "#" in the weshop_remaining string. The other two
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

public final class WeShopEvaluationTextWatcher implements TextWatcher {

    private WeShopEvaluationView view;

    public WeShopEvaluationTextWatcher(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence,
                                        int paramInt1,
                                        int paramInt2,
                                        int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence,
                                    int paramInt1,
                                    int paramInt2,
                                    int paramInt3) {
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        // Nothing here limits the input, so 25 characters show 115 and 150 characters show -10.
        int i = 140 - paramEditable.length();
        String text = WeShopEvaluationView.getActivity(this.view).getString(R.string.weshop_remaining).replace("#", String.valueOf(i));
        WeShopEvaluationView.getRemainingText(this.view).setText(text);
    }
}
