/* Stand-in for the JPush private push SDK (not served by any registry): only the members the app calls. */
package cn.jiguang.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class JCorePrivatesApi {
  private JCorePrivatesApi() {}

  /** The device's registration id: made once, then the same on every call. */
  public static synchronized String getRegistrationId(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("jpush_private", Context.MODE_PRIVATE);
    String id = prefs.getString("registration_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "");
      prefs.edit().putString("registration_id", id).commit();
    }
    return id;
  }
}
