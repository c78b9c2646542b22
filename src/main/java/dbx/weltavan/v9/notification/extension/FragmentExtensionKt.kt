/*
 * Fragment helpers that act on the host activity's support FragmentManager to push pages with
 * slide or up-down animations, pop the back stack, or swap a child fragment. Each activity-based
 * helper uses safe calls, so nothing happens while the fragment is detached. The commitPage* and
 * replaceCommitPageWith(Sliding|UpDown) variants add a back-stack entry and commit allowing state
 * loss, so popBack and popBackTo* can undo them. The Enter/Leave variants add no entry, use a
 * fixed tag and call commit(), which throws once state is saved.
 */
package dbx.weltavan.v9.notification.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dbx.weltavan.R

/**
 * Pops synchronously only when an entry exists, the manager is neither saved nor destroyed and
 * this fragment still has a view; otherwise, e.g. with zero entries, the whole activity is
 * finished.
 */
fun Fragment.popBack() {
    activity?.supportFragmentManager?.apply {
        when {
            backStackEntryCount > 0 && !isStateSaved && !isDestroyed && view != null ->
                popBackStackImmediate()

            else -> activity?.finish()
        }
    }
}

/**
 * add keeps the current fragment beneath the new one; className becomes the new fragment's tag.
 */
fun Fragment.commitPageWithSliding(layoutId: Int, fragment: Fragment, className: String) {
    activity?.supportFragmentManager?.apply {
        // Order is enter, exit, popEnter, popExit: the new page slides in from the right, and on
        // pop the previous one slides back from the left.
        beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )?.add(layoutId, fragment, className)?.addToBackStack(null)?.commitAllowingStateLoss()

    }
}

fun Fragment.commitPageWithUpDown(layoutId: Int, fragment: Fragment, className: String) {
    activity?.supportFragmentManager?.apply {
        beginTransaction()?.setCustomAnimations(
            R.anim.pop_in_down,
            R.anim.pop_out_up,
            R.anim.pop_in_up,
            R.anim.pop_out_down
        )?.add(layoutId, fragment, className)?.addToBackStack(null)?.commitAllowingStateLoss()

    }
}

fun Fragment.replaceCommitPageWithSliding(layoutId: Int, fragment: Fragment) {
    activity?.supportFragmentManager?.apply {
        beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )?.replace(layoutId, fragment)?.addToBackStack(null)?.commitAllowingStateLoss()

    }
}

/**
 * With no back-stack entry, a back press will not undo this, and the shared "TAG" cannot tell
 * several such fragments apart.
 */
fun Fragment.replaceCommitPageWithSlidingEnter(layoutId: Int, fragment: Fragment) {
    activity?.supportFragmentManager?.apply {
        beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )?.add(layoutId, fragment, "TAG")?.commit()

    }
}

fun Fragment.replaceCommitPageWithSlidingLeave(layoutId: Int, fragment: Fragment) {
    activity?.supportFragmentManager?.apply {
        // Animations are mirrored so the new page enters from the left, looking like a backward
        // move.
        beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )?.add(layoutId, fragment, "TAG")?.commit()

    }
}

fun Fragment.replaceCommitPageWithUpDown(layoutId: Int, fragment: Fragment) {
    activity?.supportFragmentManager?.apply {
        beginTransaction()?.setCustomAnimations(
            R.anim.pop_in_down,
            R.anim.pop_out_up,
            R.anim.pop_in_up,
            R.anim.pop_out_down
        )?.replace(layoutId, fragment)?.addToBackStack(null)?.commitAllowingStateLoss()
    }
}

/**
 * popBack to first fragment
 */
fun Fragment.popBackToFirstFragment() {
    val currentFragmentManager = activity?.supportFragmentManager
    if (null != currentFragmentManager && currentFragmentManager.backStackEntryCount > 0) {
        // Popping inclusively to the first entry's id clears the whole stack, e.g. 3 entries all
        // go; the pop is asynchronous.
        val name = currentFragmentManager.getBackStackEntryAt(0).id
        currentFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

fun Fragment.popBackToEntranceFragment() {
    val currentFragmentManager = activity?.supportFragmentManager
    // Needs a second back stack entry to pop back to
    if (null != currentFragmentManager && currentFragmentManager.backStackEntryCount > 1) {
        // Inclusive pop to index 1 keeps only entry 0, e.g. with 3 entries, entries 1 and 2 are
        // removed.
        val name = currentFragmentManager.getBackStackEntryAt(1).id
        currentFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}


/**
 * Works on this fragment's child manager with no back stack, so back cannot reverse the swap.
 */
fun Fragment.replaceFragment(layout: Int, targetFragment: Fragment) {
    childFragmentManager.beginTransaction().apply {
        replace(layout, targetFragment)
        commitAllowingStateLoss()
    }
}
