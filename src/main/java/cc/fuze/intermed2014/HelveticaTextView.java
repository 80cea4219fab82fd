/*
 * Provides a TextView that, outside the layout editor, applies a font file from the app's assets,
 * loaded once and cached in a static field shared by every instance.
 */
package cc.fuze.intermed2014;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaTextView extends TextView {

	private static Typeface font;
	public HelveticaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode())
		{
		  
			if ( font == null ) {
				font = Typeface.createFromAsset(context.getAssets(),
						"Consolas.ttf");
			}
	
			this.setTypeface(font);
		}
	}

}
