package fei.xing.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the framework's TabHost.TabSpec run. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
