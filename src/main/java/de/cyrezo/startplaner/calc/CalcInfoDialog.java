/*
 * Click handler that opens a borderless, titleless dialog showing the info text the core returns
 * for the key given at construction. Each click builds and shows a new dialog, and its close image
 * dismisses it.
 */
package de.cyrezo.startplaner.calc;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.InfoTextKey;

public class CalcInfoDialog implements View.OnClickListener{

	private Dialog popup;
	
	private Fragment frag;
	
	private InfoTextKey infoTextKey;
	
	public CalcInfoDialog(Fragment frag, InfoTextKey infoTextKey) {
		this.frag = frag;
		this.infoTextKey = infoTextKey;
	}

	@Override
	public void onClick(View v) {
		popup = new Dialog(frag.getActivity());
	    popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // A transparent window background leaves only the drawn content of the popup layout
	    // visible.
	    popup.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    popup.setContentView(R.layout.calc_popup);
	    popup.show();
	    
	    //get info text from Core
	    CoreProxy core = CoreProxy.getCoreProxy();
	    TextView info = (TextView) popup.findViewById(R.id.calc_popup_text);
	    // The text is looked up on every click, not at construction.
	    info.setText(core.getInfoText(this.infoTextKey));
	    
	    //close dialog on click
	    ImageView close = (ImageView) popup.findViewById(R.id.calc_popup_close);
	    close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popup.dismiss();	
			}
	    });
	}
}
