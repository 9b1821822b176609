// Stand-in for the maker's sign-in screen: a plain screen that signs nobody in.
package com.jh.common.login;

import android.app.Activity;

public class LoginActivity extends Activity {
}
