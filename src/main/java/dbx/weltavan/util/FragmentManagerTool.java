/*
 * Wraps common FragmentManager operations, each in its own transaction committed with
 * commitAllowingStateLoss. That commit does not throw if the activity's state has already been
 * saved, but the change may then be lost when the state is restored. The overloads of
 * addToBackStackFragment replace the container's fragment and record the change so the back action
 * can undo it. The pop and clean methods pop entries from the back stack.
 */
package dbx.weltavan.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentManagerTool {

    /**
     * The fragment is added only on a fresh start. When savedInstanceState is not null, the
     * FragmentManager restores its fragments itself, and adding again would put a second copy in
     * the container.
     */
    public static void init(Bundle savedInstanceState, FragmentManager fragmentManager, int resId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (savedInstanceState == null) {
            transaction.add(resId, fragment).commitAllowingStateLoss();
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, int resId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(resId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void hideFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void addFragment(FragmentManager fragmentManager, int resId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * addToBackStack(null) records the replacement with no name, so it can only be undone by a
     * back press or a pop by id or position, not by name.
     */
    public static void addToBackStackFragment(FragmentManager fragmentManager, int resId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(resId, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void addToBackStackFragment(FragmentManager fragmentManager, int resId, Fragment fragment,
                                              int enter, int exit) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With the two-argument setCustomAnimations, only the forward change is animated, and the
        // pop back runs without animation.
        transaction.setCustomAnimations(enter, exit);
        transaction.replace(resId, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void addToBackStackFragment(FragmentManager fragmentManager, int resId, Fragment fragment,
                                              int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four-argument form also animates the pop: popEnter and popExit run when this entry
        // is popped.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        transaction.replace(resId, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each child fragment is removed in its own transaction. Null entries from getFragments are
     * skipped, since remove cannot take null.
     */
    public static void cleanChildFragment(Fragment fragment) {
        FragmentManager fManager = fragment.getChildFragmentManager();
        List<Fragment> fragmentList = fManager.getFragments();
        for (Fragment childFragment : fragmentList) {
            if (childFragment == null)
                continue;
            fManager.beginTransaction().remove(childFragment).commitAllowingStateLoss();
        }
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void popBackStackFragment(FragmentManager fragmentManager) {
        // A flag of 1 equals FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name, this pops
        // the top entry.
        fragmentManager.popBackStack(null, 1);
    }

    public static void cleanFragment(FragmentManager fragmentManager) {
        // The count is read once before the loop. popBackStack only queues the pop, so during the
        // loop getBackStackEntryAt still sees the stack as it was.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; ++i) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(i).getId(), 1);
        }
    }
}
