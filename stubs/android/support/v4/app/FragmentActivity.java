package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentActivity (not served), as its androidx successor:
 * RoboGuice's RoboFragmentActivity extends this class, so the old generation's screens get the
 * androidx FragmentActivity (and its getSupportFragmentManager) through it.
 */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
