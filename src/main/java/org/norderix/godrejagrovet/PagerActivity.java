/*
 * Fills a ViewPager with one centered TextView per entry of prgmNameList, using the matching
 * prgmImages entry as the icon above the text. Both arrays are inherited fields, not declared
 * here. Pages are created and removed on demand by the pager through instantiateItem and
 * destroyItem.
 */
package org.norderix.godrejagrovet;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tour: one page for each section of the drawer, with the drawer's own names and icons.
 */
public class PagerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows prgmNameList, so prgmImages must be at least as long or
                // instantiateItem goes out of bounds.
                return prgmNameList.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object returned by instantiateItem is the page view itself, so comparing
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                // The page text is the trimmed name, then its 1-based place in the tour. Position
                // 0 of 5 reads "Name\n1 / 5".
                page.setText(prgmNameList[position].trim() + "\n" + (position + 1) + " / " + getCount());
                page.setCompoundDrawablesWithIntrinsicBounds(0, prgmImages[position], 0, 0);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager passes back the same TextView that instantiateItem added, so removing
                // it undoes that add.
                container.removeView((View) object);
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("TOUR");
        setUpNavView();
    }
}
