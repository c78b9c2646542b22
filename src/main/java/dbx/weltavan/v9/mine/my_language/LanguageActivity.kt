/*
 * Activity that only shows LanguageFragment in android.R.id.content.
 */
package dbx.weltavan.v9.mine.my_language

import dbx.weltavan.v9.base.BaseActivity

/**
 * Hosts LanguageFragment, which sets SWITCH_LANGUAGE_SUCCESS as this activity's result after a
 * confirmed switch.
 */
class LanguageActivity : BaseActivity() {

    override fun initView() {
        // After recreation the fragment manager has restored the tagged fragment, so adding
        // another would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(LanguageFragment.TAG) != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, LanguageFragment(), LanguageFragment.TAG)
            .commit()
    }
}
