// Stand-in for the game engine's episode (map) activity, which can't be had here: a plain Activity.
package com.zynga.looney.map;

import android.app.Activity;

/**
 * Declares an empty Activity subclass that inherits all Activity behavior unchanged.
 */
public class LooneyEpisodeActivity extends Activity {
}
