package com.talmelia.zwcollection;

import android.app.Activity;

/**
 * Placeholder activity without own behaviour.
 */
public class ZooperService extends Activity {
}
