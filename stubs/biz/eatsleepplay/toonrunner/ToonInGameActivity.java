// Stand-in for the game engine's in-game activity, which can't be had here: a plain Activity.
package biz.eatsleepplay.toonrunner;

import android.app.Activity;

public class ToonInGameActivity extends Activity {
}
