/*
 * Builds a borderless, untitled dialog from the custom_dialog_like_iphone layout and shows it on
 * construction; its OK button dismisses it.
 */
package com.gardero.specials;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardero.aendubai.R;

public class CustomDialogIphone extends Dialog{
	
	private LinearLayout m_llMain;
	
	public CustomDialogIphone(Context context) {
		super(context, R.style.Dialog_No_Border);
		// Has to precede setContentView, or the feature request throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.custom_dialog_like_iphone);

		m_llMain = (LinearLayout) this.findViewById(R.id.cadllMain);

	    Button m_btnOk             = (Button) this.findViewById(R.id.cadbtnOk);
	    m_btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomDialogIphone.this.dismiss();
			}
		});
	    // Called inside the constructor, so no separate show call is needed.
	    this.show();
	}

}
