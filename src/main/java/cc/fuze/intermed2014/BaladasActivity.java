/*
 * Shows the baladas layout and opens the system map viewer at fixed coordinates; its afterRefresh
 * hook does nothing.
 */
package cc.fuze.intermed2014;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class BaladasActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baladas);
	}

	public void onViewMapPressed(View v){
		String latitude = "-21.6942487";
		String longitude = "-47.498381";
		// %1$s and %2$s reuse the first two arguments, so the query repeats the coordinates before
		// the label.
		String uriString = String.format("geo:%s,%s?q=%1$s,%2$s (Alojamento da Santa Casa)", latitude, longitude);
		Uri uri = Uri.parse(uriString);
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	@Override
	public void afterRefresh(){
		return;
	}
	
}
