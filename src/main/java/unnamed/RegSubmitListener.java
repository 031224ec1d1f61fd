/*
 * On submit, reads and trims the four form fields and, when mobile and password are both
 * non-empty, starts SubmitRunnable on a new thread; cvm and promoter may be empty. An empty
 * required field makes the tap do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3218557.RegActivity;

final class RegSubmitListener implements View.OnClickListener { 
	final RegFormView parent;     
	private EditText edtMobile;		
	private EditText edtLoginPw;		
	private EditText edtCvm;		
	private EditText edtPromoter;		

	RegSubmitListener(RegFormView parent, RegActivity activity, EditText edtMobile, EditText edtLoginPw, EditText edtCvm, EditText edtPromoter) 
	{
		this.parent = parent;            
		this.edtMobile = edtMobile;		
		this.edtLoginPw = edtLoginPw;		
		this.edtCvm = edtCvm;		
		this.edtPromoter = edtPromoter;		
	}

	@Override 
	public final void onClick(View v) { 
		String mobile = edtMobile.getText().toString().trim(); 
		String loginPw = edtLoginPw.getText().toString().trim(); 
		String cvm = edtCvm.getText().toString().trim(); 
		String promoter = edtPromoter.getText().toString().trim(); 

		if (!(mobile == null || loginPw == null || mobile.equals("") || loginPw.equals("")) ) {                    		
			// Every accepted tap starts its own thread, so each tap sends its own submission.
			new Thread(new SubmitRunnable(this, mobile, loginPw, cvm, promoter)).start();
		} 
	}
}
