/*
 * Supplies the five tab fragments of the main pager and their titles from the menus array, both by
 * position.
 */
package cc.fuze.intermed2014;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int i) {
        // Each call builds a new fragment; any position outside 0 to 4 also gets Sobre.
        switch (i) {
        case 0:
            return new Tabelas();
        case 1:
            return new Agenda();
        case 2:
            return new Classificacao();
        case 3:
        	return new Social();
        case 4:
        	return new Sobre();
        default:
            return new Sobre();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
    
    	String[] string = context.getResources().getStringArray(R.array.menus);
    	
    	// menus needs at least getCount() entries, or this lookup throws.
    	return string[position];
    }

    @Override
    public int getCount() {
        return 5;
    }
}
