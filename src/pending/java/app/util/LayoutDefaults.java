/*
 * Loading this class sets DEFAULT_VALUE to 0. It then applies Action 12, 13 and 14, in that order,
 * each with Placement.NONE, through FragmentUtils.apply.
 */
package app.util;

import actions.Action;
import fragment.FragmentUtils;
import placement.Placement;

public abstract class LayoutDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Action action1 = new Action(12);
        FragmentUtils.apply(Placement.NONE, action1);
        Action action2 = new Action(13);
        FragmentUtils.apply(Placement.NONE, action2);
        Action action3 = new Action(14);
        FragmentUtils.apply(Placement.NONE, action3);
    }
}
