/* Stand-in for the JPush private push SDK (not served by any registry): only the members the app calls. */
package cn.jiguang.privates.common.global;

import android.content.Context;

public final class JGlobal {
  /** The application context, set when the app starts. */
  public static Context context;

  private JGlobal() {}
}
