/*
 * Runs the home screen. onCreate hides the title bar on API levels below 11, sets the layout and
 * calls refresh(). afterRefresh then gives the ViewPager its adapter, so the pages are built only
 * once that hook runs. The two button handlers open the nightlife and map screens, back finishes
 * the activity, and onPause cancels the inherited task.
 */
package cc.fuze.intermed2014;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;

public class HomeActivity extends BaseActivity {
	
	ViewPager viewpager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// requestWindowFeature has to run before any content is set, so it comes ahead of
		// setContentView.
		if (Build.VERSION.SDK_INT < 11) { 
			Log.d("BaseActivity", "SDK menor q 9! "+Build.VERSION.SDK_INT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else
			Log.d("BaseActivity", "SDK maior q 9! "+Build.VERSION.SDK_INT);
		
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		Log.d("BaseActivity", "Antes do refresh...");
		refresh();
		
	}
	
	@Override
	public void afterRefresh() {
		Log.d("BaseActivity", "Depois do refresh, cole q eh!");
		
		viewpager = (ViewPager)findViewById(R.id.viewpager);
		viewpager.setAdapter(new ViewPagerAdapter(getApplicationContext(),getSupportFragmentManager()));
		
	}
	
	public void onBaladasPressed(View v) {
		
		Intent i = new Intent(this,BaladasActivity.class);
		
		startActivity(i);
		
	}
	
	public void onMapaPressed(View v) {
		
		Intent i = new Intent(this,MapaActivity.class);
		
		startActivity(i);
		
	}
	
	@Override 
	public void onBackPressed() {
		finish();
         
    }
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// task stays null when no work was started, hence the check before cancelling.
		if (task!=null) {
			task.cancel();
		}
		
	}
	
	
}
