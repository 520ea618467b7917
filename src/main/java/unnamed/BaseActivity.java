package unnamed;

import androidx.activity.ComponentActivity;

/** Base of every screen: an androidx ComponentActivity, for its LifecycleRegistry and activity results. */
public class BaseActivity extends ComponentActivity {
}
