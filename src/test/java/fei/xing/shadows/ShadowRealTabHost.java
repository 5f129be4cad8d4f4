package fei.xing.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's TabHost run, so that a tab's Intent really starts its activity. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
