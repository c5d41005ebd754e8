/*
 * Pairs a caller's key with the app-private SharedPreferences file "PlaybackVideo", which the
 * constructor opens.
 */
package spotlight;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlaybackPrefs {
    
    public final String key;
    
    public final SharedPreferences prefs;
    
    public PlaybackPrefs(Context context, String key) {
        this.key = key;
        prefs = context.getSharedPreferences("PlaybackVideo", 0);
    }
}
