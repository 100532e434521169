/*
 * Builds a borderless, untitled dialog from the instruction layout and shows it as soon as it is
 * constructed, so callers only create it; its OK button dismisses it.
 */
package com.gardero.specials;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardero.aendubai.R;

public class CustomDialogForInstruction extends Dialog{
	
	private LinearLayout m_llMain;
	
	public CustomDialogForInstruction(Context context) {
		super(context, R.style.Dialog_No_Border);
		// Must come before setContentView, since Android rejects window feature requests once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.custom_dialog_instruction);

		m_llMain = (LinearLayout) this.findViewById(R.id.cadllMain);

	    Button m_btnOk             = (Button) this.findViewById(R.id.cadbtnOk);
	    m_btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomDialogForInstruction.this.dismiss();
			}
		});
	    // Displays the dialog before the constructor returns.
	    this.show();
	}

}
