/*
 * Application subclass that adds nothing beyond BaseApplication's own onCreate work.
 */
package third.sdk;

import com.third.base.BaseApplication;

public class XDApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
