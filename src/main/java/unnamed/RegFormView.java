/*
 * Registration form view: it inflates regfrm into itself, finds the mobile, password, cvm and
 * promoter fields, and wires the submit text to a RegSubmitListener holding those fields. On
 * construction it also has the activity show the registration hint.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.RegActivity;

public final class RegFormView extends RelativeLayout 
{   
	final RegActivity activity;

    public RegFormView(RegActivity activity, Context context)
    {
        super(context);
        this.activity = activity;

        // Inflation must come first, since findViewById below searches this layout's children.
        inflate(context, R.layout.regfrm, this);
        final EditText edtMobile =(EditText)findViewById(R.id.edtMobile);
        final EditText edtLoginPw =(EditText)findViewById(R.id.edtLoginPw);
        final EditText edtCvm =(EditText)findViewById(R.id.edtCvm);
        final EditText edtPromoter =(EditText)findViewById(R.id.edtPromoter);
        final TextView tvSubmit = (TextView)findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(new RegSubmitListener(this, activity, edtMobile, edtLoginPw, edtCvm, edtPromoter));
        activity.showMessage(getResources().getString(R.string.usr_reg_hint), null);
    }
}
