// Stand-in for the publisher's Unity activity base class, which is not here: a plain Activity.
package com.wenmaihudong.sdk;

import android.app.Activity;

public class CmgePlug extends Activity {
}
