/*
 * A small working replacement for the spring page indicator library, written for this app's
 * calls: a TabLayout bound to the ViewPager, one tab per page titled by the adapter's page title,
 * marking the current page and switching pages when tapped.
 */
package github.chenupt.springindicator;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SpringIndicator extends TabLayout {

    public SpringIndicator(Context context) {
        super(context);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
