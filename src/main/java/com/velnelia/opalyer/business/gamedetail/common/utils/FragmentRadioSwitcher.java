/*
 * Keeps one fragment of a list visible in a container, chosen by the checked radio button's
 * position among the group's children. show hides the previous fragment and shows or adds the new
 * one in one transaction. current is shared by both paths and starts at -1, meaning nothing is
 * shown yet.
 */
package com.velnelia.opalyer.business.gamedetail.common.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Missing app helper: shows fragment i in the container when radio button i of the group is
 * checked; the first fragment is shown at once.
 */
public class FragmentRadioSwitcher implements RadioGroup.OnCheckedChangeListener {

    private final List<Fragment> fragments;
    private final RadioGroup group;
    private final FragmentManager manager;
    private final int containerId;
    private int current = -1;

    public FragmentRadioSwitcher(List<Fragment> fragments, RadioGroup group, FragmentManager manager,
                                 int containerId, Activity activity) {
        this.fragments = fragments;
        this.group = group;
        this.manager = manager;
        this.containerId = containerId;
        group.setOnCheckedChangeListener(this);
        // On an empty list this returns early and current stays -1.
        show(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // indexOfChild counts direct children only, so the buttons must be direct children in
        // fragment order. A nested or unknown button gives -1 and is ignored, as is any button
        // past the last fragment.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index >= 0 && index < fragments.size()) {
            show(index);
        }
    }

    private void show(int index) {
        if (index == current || fragments.isEmpty()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        // Fragments are hidden, not removed, so each keeps its views. Example: moving from 0 to 2
        // hides 0 and adds 2, and moving back hides 2 and shows 0.
        if (current >= 0) {
            ft.hide(fragments.get(current));
        }
        Fragment target = fragments.get(index);
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target);
        }
        ft.commit();
        current = index;
    }
}
