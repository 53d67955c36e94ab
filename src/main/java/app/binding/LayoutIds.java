/*
 * A static HashMap holding two entries, filled once when the class loads; looking up any tag not
 * listed returns null.
 */
package app.binding;

import com.callato.beat.R;

import java.util.HashMap;

/**
 * 布局标签到布局资源 ID 的映射
 */
public abstract class LayoutIds {
  public static final HashMap<String, Integer> ids = new HashMap<>(2);

  static {
    ids.put("layout/activity_main_0", R.layout.activity_main);
    ids.put("layout/fragment_home_0", R.layout.fragment_home);
  }
}
